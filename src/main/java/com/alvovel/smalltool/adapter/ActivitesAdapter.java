/*
 * Binds a list of Activite records to ListView rows showing each one's name, a status label, its
 * start-to-end dates and an optional picture. Rows are reused through an ActivitiesViewHolder kept
 * in the view tag. A picture is taken from a local file when ImageUtil finds one under the URL's
 * file name. Otherwise ImageUtil.loadBitmap fetches it and hands the result to the adapter's
 * single ActivitesImageCallback.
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

import com.alvovel.db.domain.Activite;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

import java.util.List;

/**
 * 活动消息数据适配器
 */
public class ActivitesAdapter extends BaseAdapter{
	
	private Context context;
	private List  activiteList = null;
	ListView lv_activites;
	private ImageCallback callback = new ActivitesImageCallback(this);
	
	public ActivitesAdapter(Context context, List  activiteList,ListView lv_activites) {
		super();
		this.context = context;
		this.activiteList = activiteList;
		this.lv_activites = lv_activites;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return activiteList==null?0:activiteList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivitiesViewHolder holder;
		Activite activite = (Activite) activiteList.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activite_list_item, null);
			holder = new ActivitiesViewHolder(this);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_activites_title);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_activites_time);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_activities);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_activites_content);
			convertView.setTag(holder);
		}else{
		    holder = (ActivitiesViewHolder) convertView.getTag();
		}
	
		holder.titleText.setText(activite.getActivityname());
		
		// Status codes "1", "2" and "3" choose the not-started, in-progress and ended labels; any
		// other value, or null, leaves the status text null.
		String status = null;
		if("1".equals(activite.getStatus())){			
			status="(待开始)";
		}else if("2".equals(activite.getStatus())){			
			status="(进行中)";}
		else if("3".equals(activite.getStatus())){			
			status="(已结束)";}
		
		holder.timeText.setText(status);
		
		holder.contentText.setText("活动时间："+activite.getStartdate()+"~"+activite.getEnddate());
		
		// Tag and picture are cleared before binding, so a recycled row never keeps the previous
		// item's picture or key when this item has no URL.
		holder.imageView.setTag(null);
		holder.imageView.setImageDrawable(null);
		 if (!TextUtils.isEmpty(activite.getPicurl())) {
			 String url;
			// Constant.flag picks which of two base addresses prefixes the relative picture path.
			if(Constant.flag){
				 //测试url
				url= "http://172.16.0.55:8080/travelTool/"+activite.getPicurl();
			}else{
				//正式url
				url="http://server.example/assistant/"+activite.getPicurl();
			}
		        // The file name is everything after the last slash; for a path "img/a.png" it is
		        // "a.png", used both as the local file name and, hashed, as the view tag.
		        String imageName = url.substring(url.lastIndexOf("/") + 1);
		        final String mapkey = ImageUtil.getMD5(imageName);
		        holder.imageView.setTag(mapkey);
		        // A stored file is used first; only on a miss is a network load started, and its
		        // result arrives through the callback, not here.
		        final Drawable drawable = ImageUtil.getDrawableByFile(context, imageName);
		        if (drawable != null) {		       
		            holder.imageView.setImageDrawable(drawable);
		        } else {
		        	ImageUtil.loadBitmap(context, url, imageName, callback);
		        }
		    }
		return convertView;
	}

}
