/*
 * Lists nearby places as rows with a name, an address and a marker image, at most one of which is
 * drawn as selected. The selection is a single index, mFlagPosition, which setFlagPositoin updates
 * before asking the list to redraw; setData replaces the whole list the same way.
 */
package com.alvovel.smalltool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.bean.MyLocationInfo;

import java.util.List;

/**
 * 周边广告 适配器
 * @ClassName: AdLandAdapter
 */
public class AdLandAdapter extends BaseAdapter {
	private List mList;
	/**
	 * A field rather than a local, reassigned on every getView call, so it refers only to the row
	 * bound last.
	 */
	private AdLandViewHolder holder;
	/**
	 * -1 matches no position, so no row shows as selected until setFlagPositoin is called.
	 */
	private int mFlagPosition = -1;
	private Context mContext;
	
	public AdLandAdapter(List mList, Context mContext) {
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// size is called directly, so the list must not be null, including after setData.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new AdLandViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adland_list_item, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_adland_title);
			holder.descText = (TextView) convertView.findViewById(R.id.tv_adland_desc);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_adland);
			convertView.setTag(holder);
		} else {
		    holder = (AdLandViewHolder) convertView.getTag();
		}
		// The background is reset every bind and the image then picks the selected or unselected
		// drawable by comparing with mFlagPosition.
		holder.imageView.setBackgroundResource(R.drawable.adland_unselect);
		holder.titleText.setText(((MyLocationInfo)mList.get(position)).getName());
		holder.descText.setText(((MyLocationInfo)mList.get(position)).getAddr());
		if (mFlagPosition == position) {
			holder.imageView.setImageResource(R.drawable.adland_select);
		}else {
			holder.imageView.setImageResource(R.drawable.adland_unselect);
		}
		return convertView;
	}
	
	public void setData(List list) {
		mList = list;
		notifyDataSetChanged();
	}
	/**
	 * 设置选中的坐标点
	 * @param position
	 */
	public void setFlagPositoin(int position) {
		mFlagPosition = position;
		notifyDataSetChanged();
	}

}
