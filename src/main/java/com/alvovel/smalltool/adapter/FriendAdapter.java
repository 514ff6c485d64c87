/*
 * Binds a list of FriendBean entries to item_friend rows that show a name and a location. A
 * recycled row keeps its FriendViewHolder in the view tag, so the child views are looked up only
 * when a row is first inflated. Both texts are rewritten on every call.
 */
package com.alvovel.smalltool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.bean.FriendBean;

import java.util.List;

/**
 * 联系人列表适配器
 */
public class FriendAdapter extends BaseAdapter {
	/**
	 * Every element must be a FriendBean, because getView casts each one without a check.
	 */
	private List listData;
	private LayoutInflater inflater;
	private Context mContext;
	
	public FriendAdapter(Context context, List listData) {
		this.mContext = context;
		this.listData = listData;
		inflater = LayoutInflater.from(mContext);
	}

	public int getCount() {
		return listData.size();
	}

	public Object getItem(int position) {
		return listData.get(position);
	}

	public long getItemId(int position) {
		// Ids equal positions, so they change whenever the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FriendViewHolder viewHolder;
		if(convertView == null) {
			viewHolder = new FriendViewHolder();
			convertView = inflater.inflate(R.layout.item_friend, null);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.nameTV);
			viewHolder.locationText = (TextView) convertView.findViewById(R.id.locationTV);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FriendViewHolder) convertView.getTag();
		}
		
		FriendBean bean = (FriendBean) listData.get(position);
		viewHolder.nameText.setText(bean.name);
		viewHolder.locationText.setText(bean.location);
		
		return convertView;
	}
	
}
