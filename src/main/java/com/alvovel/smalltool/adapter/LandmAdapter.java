/*
 * Lists MyLocationInfo entries as name-and-address rows from the imagefromaddlandm_item layout,
 * reusing rows through a LandmAdapterViewHolder kept as the view's tag. getCount, getItem and
 * getView all read mList, and getView inflates its layout with mContext.
 */
package com.alvovel.smalltool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.activity.FriendConstantActivity;
import com.alvovel.smalltool.bean.MyLocationInfo;

import java.util.List;

public class LandmAdapter extends BaseAdapter {

	/**
	 * Holds the holder of the row bound most recently; each getView call overwrites it, so it is
	 * meaningful only within that call.
	 */
	private LandmAdapterViewHolder holder;
	private Context mContext;
	private List mList;
	public LandmAdapter(MyLocationInfo mlc, FriendConstantActivity context) {
	}

	@Override
	public int getCount() {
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
			holder = new LandmAdapterViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.imagefromaddlandm_item, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.landmname);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.landmaddressname);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkinAddlandm);
			convertView.setTag(holder);
		} else {
			holder = (LandmAdapterViewHolder) convertView.getTag();
		}
		// The layout's checkbox is hidden on every bind, so this list never shows a selection
		// control.
		holder.checkBox.setVisibility(View.GONE);
		// Each element is cast to MyLocationInfo, and a different type throws ClassCastException
		// here.
		holder.nameText.setText(((MyLocationInfo) mList.get(position)).getName());
		holder.addressText.setText(((MyLocationInfo) mList.get(position))
				.getAddr());
		return convertView;
	}
	

}
