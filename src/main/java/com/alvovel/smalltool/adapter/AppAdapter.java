/*
 * Shows shared apps as rows with an icon, a name, a remark line and an action image. Rows reuse an
 * AppViewHolder kept in the view tag. Icons come from a local file found by the URL's file name,
 * or else from an asynchronous load through the adapter's single AppImageCallback. Each action
 * image gets a click listener built with this adapter and the row position, and a DownloadListener
 * can be supplied through setDownloadListener.
 */
package com.alvovel.smalltool.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovel.db.domain.App;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

import java.util.List;

/**
 * 应用分享详细数据适配器
 */
public class AppAdapter extends BaseAdapter{
	private Context context;
	private List  applist = null;
	ListView lv_app;
	private ImageCallback callback = new AppImageCallback(this);
	/**
	 * Null until setDownloadListener is called.
	 */
	DownloadListener download;//下载接口
	
	public AppAdapter(Context context, List  applist,ListView lv_app) {
		super();
		this.context = context;
		this.applist = applist;
		this.lv_app = lv_app;
	}
	
	
	public void setDownloadListener(DownloadListener download){
		this.download = download;
		
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return applist==null?0:applist.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AppViewHolder holder;
		App app = (App) applist.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.app_list_item, null);
			holder = new AppViewHolder(this);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_app);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_appname);
			holder.sizeText = (TextView) convertView.findViewById(R.id.tv_size);
			
			holder.actionImage = (ImageView) convertView.findViewById(R.id.iv_appaction);
			
			convertView.setTag(holder);
		}else{
		    holder = (AppViewHolder) convertView.getTag();
		}
	
		holder.nameText.setText(app.getAppname());
		// The size text shows the app's remark field.
		holder.sizeText.setText(app.getRemark());
		// Clearing tag and image first keeps a recycled row from showing the icon of the app it
		// displayed before.
		holder.iconImage.setTag(null);
		holder.iconImage.setImageDrawable(null);
		 if (!TextUtils.isEmpty(app.getImgurl())) {
			 String url;
			if(Constant.flag){
				 //测试url
				url= "http://172.16.0.55:8080/travelTool/"+app.getImgurl();
			}else{
				//正式url
				url="http://server.example/assistant/"+app.getImgurl();
			}
		        // The text after the last slash names both the local file and, through its MD5,
		        // the view tag.
		        String imageName = url.substring(url.lastIndexOf("/") + 1);
		        final String mapkey = ImageUtil.getMD5(imageName);
		        holder.iconImage.setTag(mapkey);
		        final Drawable drawable = ImageUtil.getDrawableByFile(context, imageName);
		        if (drawable != null) {		       
		        	holder.iconImage.setImageDrawable(drawable);
		        } else {
		        	ImageUtil.loadBitmap(context, url, imageName, callback);
		        }
		    }
		 
		 // A new listener is attached on every bind, so a recycled row reports its current
		 // position, not the one it first showed.
		 holder.actionImage.setOnClickListener(new AppDownloadClickListener(this, position));
		 
		return convertView;
	}

	/**
	 * 应用分享下载事件接口
	 */
	public interface DownloadListener {

		public void onDownload(int position);
		
	}

}
