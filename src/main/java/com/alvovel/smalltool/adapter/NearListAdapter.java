/*
 * Binds Conversation items to near list rows. Each row shows the username as title, a distance in
 * metres or kilometres, a thumbnail and a status label picked by getIsnear. A thumbnail comes from
 * ImageUtil's file cache when present. Otherwise a rounded placeholder is shown while
 * ImageUtil.loadBitmap downloads it and reports back through the shared callback. setListData
 * swaps in new data and redraws.
 */
package com.alvovel.smalltool.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class NearListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Starts as an empty list, so getCount and getView work before setListData is called.
	 */
	private List listData = new ArrayList();
	ListView lv_near;

	public NearListAdapter(Context cxt, ListView lv_near) {
		super();
		this.mContext = cxt;
		this.inflater = LayoutInflater.from(mContext);
		this.lv_near = lv_near;
	}

	@SuppressLint("NewApi")
	private String convertIconToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] appicon = baos.toByteArray();// 转为byte数组
		return Base64.encodeToString(appicon, Base64.DEFAULT);

	}

	@SuppressLint("NewApi")
	private static Bitmap convertStringToIcon(String st) {
		Bitmap bitmap = null;
		try {
			byte[] bitmapArray;
			bitmapArray = Base64.decode(st, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
					bitmapArray.length);
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * One callback instance is created with the adapter and passed to every loadBitmap call.
	 */
	ImageCallback callback = new NearListImageCallback(this);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NearListViewHolder holder;
		if (convertView == null) {
			holder = new NearListViewHolder(this, (byte) 0);
			convertView = inflater.inflate(R.layout.listview_near_item_layout, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.txt_title);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.txt_time);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.txt_address);
			holder.avatarImage = (ImageView) convertView
					.findViewById(R.id.image_avatar);
			holder.actionImage = (ImageView) convertView
					.findViewById(R.id.image_action);
			holder.statusImage = (ImageView) convertView
					.findViewById(R.id.image_status);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.txt_status);
			convertView.setTag(holder);
		} else {
			holder = (NearListViewHolder) convertView.getTag();
		}
		// These resets run on every bind because rows are recycled. In the default status case the
		// status text is hidden again below.
		holder.addressText.setVisibility(View.GONE);
		holder.avatarImage.setVisibility(View.GONE);
		holder.statusText.setVisibility(View.VISIBLE);

		Conversation item = (Conversation) listData.get(position);
		holder.titleText.setText(item.getUsername());
		holder.addressText.setText(item.getPlace());
		
		/**
		 * 将距离一千米以上的显示为km 一千米以下的显示为m
		 */
		if (item.getJulinew() / 1000.00 < 1.00) {
			// Values under 1000 show as is with an m suffix. For example, 2500 divides to 2.5,
			// fails the check and shows as 2.5km.
			holder.timeText.setText(String.valueOf(item.getJulinew()) + "m");
		}else {
			holder.timeText.setText(item.getJulinew() / 1000.00 + "km");
		}

		// With no thumbnail path a rounded placeholder is shown. The tag is cleared so the view no
		// longer carries an earlier row's key.
		if (TextUtils.isEmpty(item.getImgsmallurl())) {
			Bitmap temp = BitmapFactory.decodeResource(mContext.getResources(),
					R.drawable.no_image_icon);
			holder.actionImage.setImageBitmap(Tool.toRoundCorner(temp, 15));
			holder.actionImage.setTag(null);
		} else {
			String actionIconPath = "";
			// Constant.flag picks which base URL goes in front of the relative image path.
			if (Constant.flag) {
				actionIconPath = "http://172.16.0.55:8080/travelTool/"
						+ item.getImgsmallurl();
			} else {
				actionIconPath = "http://app.example/assistant/" + item.getImgsmallurl();
			}
			// Takes the text after the last slash as the file name. For example, a path ending in
			// img/a.jpg gives a.jpg, which is the key for the cache lookup and the download.
			String iconname = actionIconPath.substring(actionIconPath
					.lastIndexOf("/") + 1);
			String md5 = ImageUtil.getMD5(iconname);
			// The view is tagged with the MD5 of the file name, not with the URL. Any tag lookup
			// for this view must use that same key.
			holder.actionImage.setTag(md5);
			Drawable drawable = ImageUtil.getDrawableByFile(
					mContext, iconname);
			// A cached file is shown at once. On a miss the placeholder is shown first and the
			// download is started.
			if (drawable != null) {
				holder.actionImage.setImageDrawable(drawable);
			} else {
				Bitmap temp = BitmapFactory.decodeResource(mContext.getResources(),
						R.drawable.no_image_icon);
				holder.actionImage.setImageBitmap(Tool.toRoundCorner(temp, 15));
				ImageUtil.loadBitmap(mContext, actionIconPath,
						iconname, callback);
			}
		}
		holder.statusImage.setVisibility(View.INVISIBLE);
		// The avatar image is still set, though it was hidden above for every row.
		if (item.getIsnear() == 1) {
			holder.avatarImage.setImageResource(R.drawable.usersmall);
		} else {
			holder.avatarImage.setImageResource(R.drawable.travelercompanion);
		}
		// Values 0, 1 and 2 each set their own label and colour. Any other value hides the status
		// text.
		switch (item.getIsnear()) {
		case 0:
			holder.statusText.setText("待处理");
			holder.statusText.setTextColor(mContext.getResources().getColor(
					R.color.near_finish_text));
			break;
		case 1:
			holder.statusText.setTextColor(mContext.getResources().getColor(
					R.color.near_apply_text));
			holder.statusText.setText("已添加");
			break;
		case 2:
			holder.statusText.setTextColor(mContext.getResources().getColor(
					R.color.near_add_text));
			holder.statusText.setText("+添加");
			break;
		default:
			holder.statusText.setVisibility(View.GONE);
			break;
		}
		return convertView;
	}

	public void setListData(List listData) {
		// Passing null empties the list object last passed in rather than replacing it, so
		// listData never becomes null.
		if (null != listData) {
			this.listData = listData;
		}else {
			this.listData.clear();
		}
		notifyDataSetChanged();
	}

}
