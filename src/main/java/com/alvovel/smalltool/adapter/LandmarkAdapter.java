/*
 * Shows MyLocationInfo entries as name-and-address rows with a radio-style marker, giving the
 * pressed marker drawable to the row at mFlagPosition. setList and setFlagPositoin replace the
 * list and the marked position, and getView reads both the next time the ListView redraws. Rows
 * are reused through a LandmarkAdapterViewHolder kept as the view's tag.
 */
package com.alvovel.smalltool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.bean.MyLocationInfo;

import java.util.ArrayList;

public class LandmarkAdapter extends BaseAdapter {

	
	/**
	 * -1 marks no row, since no position equals it.
	 */
	private int mFlagPosition = -1;
	
	private Context mContext;
	
	private ArrayList mList;
	
	/**
	 * Overwritten on every getView call, so it is meaningful only within that call.
	 */
	private LandmarkAdapterViewHolder holder;
	
	public LandmarkAdapter(ArrayList mList,Context context) {
		this.mContext = context;
		this.mList = mList;
		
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
			holder = new LandmarkAdapterViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.landmark_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.landmark_item_v_txt);
			holder.addressText = (TextView) convertView.findViewById(R.id.landmark_item_d_txt);
			holder.radioButton = (RadioButton) convertView.findViewById(R.id.landmark_item_choise_radio);
			convertView.setTag(holder);
		} else {
			holder = (LandmarkAdapterViewHolder) convertView.getTag();
		}
		
		// Each element is cast to MyLocationInfo, and a different type throws ClassCastException
		// here.
		holder.nameText.setText(((MyLocationInfo) mList.get(position)).getName());
		holder.addressText.setText(((MyLocationInfo) mList.get(position)).getAddr());
		// The marker is set as a background in both branches, so a recycled row switches back to
		// the plain drawable once it no longer holds the flag position.
		if (mFlagPosition == position) {
			holder.radioButton.setBackgroundResource(R.drawable.radiobutton_mark_pre);
		} else {
			holder.radioButton.setBackgroundResource(R.drawable.radiobutton_mark);
		}
		return convertView;
		
	}
	

	/**
	 * Stores the list without copying; neither setter calls notifyDataSetChanged, so the change
	 * appears only after the caller triggers a redraw.
	 */
	public void setList(ArrayList list) {
		this.mList = list;
	}
	public void setFlagPositoin(int p) {
		this.mFlagPosition = p;
	}
}
