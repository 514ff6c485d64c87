/*
 * Feeds a list of places whose first row, added in the constructor, is the device's current
 * location taken from MapConstants, followed by the caller's entries. Each row is one TextView
 * whose text is HTML with an inline img tag, which Html.fromHtml resolves through imgGetter. Row 0
 * gets a longer label prefix than the others. setDel and setmFlagPosition store a value and ask
 * the list to redraw.
 */
package com.alvovel.smalltool.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.bean.MyLocationInfo;

import java.util.ArrayList;
import java.util.List;

public class FriendAddressAdapter extends BaseAdapter {

	/**
	 * Holds MyLocationInfo items, because getView casts every element to that type. setMlist swaps
	 * the reference without calling notifyDataSetChanged, so the list only changes on its next
	 * redraw.
	 */
	private List mlist;
	private boolean isDel=false;
	private int mFlagPosition=0;
	 /**
	  * Image tag plus two non-breaking spaces, put before the name of every row after the first.
	  */
	 static final String source_map = "<img src=\"2130837772\" />&nbsp;&nbsp;";
	 Context mContext;
	
    /**
     * Html.fromHtml hands each img src in a row's text to this getter to get the drawable to draw.
     */
    private Html.ImageGetter imgGetter = new FriendAddressImageGetter(this);
	
	public boolean isDel() {
		return isDel;
	}

	public void setDel(boolean isDel) {
		this.isDel = isDel;
		notifyDataSetChanged();
	}

	public void setMlist(List mlist) {
		this.mlist = mlist;
	}

	public List getMlist() {
		return mlist;
	}

	public FriendAddressAdapter(List list,Context mContext) {
		super();
		
		// The list starts with the current location, then the saved landmarks
		MyLocationInfo locationInfo=new MyLocationInfo();
		locationInfo.setName(MapConstants.nowAddress);
		locationInfo.setLatitudeE16(String.valueOf(MapConstants.locData.latitude));
		locationInfo.setLontitudeE16(String.valueOf(MapConstants.locData.longitude));
		List mlistTemp=new ArrayList();
		mlistTemp.add(locationInfo);
		// ArrayList.addAll throws NullPointerException on a null list. An empty list gives a
		// single row for the current location.
		mlistTemp.addAll(list);
		
		this.mlist = mlistTemp;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return this.mlist.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.mlist.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyLocationInfo location = (MyLocationInfo) this.mlist.get(position);
		FriendAddressViewHolder holder;
		// Standard view recycling: the row layout is inflated once, its TextView is cached in a
		// holder kept as the view's tag, and later binds read it back from getTag.
		if (convertView == null) {
			holder = new FriendAddressViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(2130903084, null);
			holder.nameText = ((TextView)convertView.findViewById(2131361856));
		
			convertView.setTag(holder);
		} else {
			holder = (FriendAddressViewHolder)convertView.getTag();
		}
		// Index 0 is the current-location entry the constructor put first, so only it gets the
		// label prefix.
		if(position==0){
		    // Html.fromHtml loads the img source through imgGetter. The &nbsp; entities keep
		    // spacing that plain spaces would collapse.
		    holder.nameText.setText(Html.fromHtml("<img src=\"2130837772\" />&nbsp;&nbsp;&nbsp;我的位置:&nbsp;"+location.getName(), imgGetter, null));
		}else{
			holder.nameText.setText(Html.fromHtml(source_map+location.getName(), imgGetter, null));
		}
		return convertView;
	}


	public int getmFlagPosition() {
		return mFlagPosition;
	}


	public void setmFlagPosition(int mFlagPosition) {
		this.mFlagPosition = mFlagPosition;
		notifyDataSetChanged();
	}

}
