/*
 * Places a marker on the map for each place in a search result list, and shows one shared popup
 * over the marker that was tapped. The constructor turns each MKPoiInfo into an OverlayItem in
 * mGeoList, which size() and onTap(int) then read by index. The popup view is inflated once and
 * moved between taps. Tapping a marker shows the popup at that marker, and tapping the map removes
 * it.
 */
package com.alvovel.smalltool.control.slidingmenu.mapoverlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.alvovel.smalltool.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyPoiOverlay extends ItemizedOverlay {

	/**
	 * Items are added in the same order as mkposInfo, so the index onTap(int) receives also points
	 * into the original result list.
	 */
	private List mGeoList = new ArrayList();
	private Activity activity;
	private ArrayList mkposInfo;
	MapView mapView;
	private  Context mContext;
	View mPopView;
	public MyPoiOverlay(Drawable drawable, Activity activity, MapView mapView,
			ArrayList mkposInfo) {
		super(drawable, mapView);
		this.activity = activity;
		this.mkposInfo = mkposInfo;
		this.mContext = activity;
		this.mapView = mapView;
		// The popup is inflated once with no parent, and each tap re-attaches this same view
		// instead of building a new one.
		mPopView = LayoutInflater.from(mContext).inflate(
				R.layout.popupoverlay, null);
		for (Iterator iterator = mkposInfo.iterator(); iterator.hasNext();) {
			MKPoiInfo info = (MKPoiInfo) iterator.next();
			mGeoList.add(new OverlayItem(info.pt, info.name, info.address));
		}
		addItem(mGeoList);
	}

	
	@Override
	public int size() {
		return mGeoList.size();
	}
	// Shows a popup with the tapped POI's name and address above its point
	protected boolean onTap(int i){
			OverlayItem item = (OverlayItem) mGeoList.get(i);
			TextView titleView = (TextView) mPopView.findViewById(R.id.title);
			TextView snippetView = (TextView) mPopView.findViewById(R.id.snippet);
			titleView.setText(item.getTitle());
			snippetView.setText(item.getSnippet());
			// The popup's bottom center is anchored to the item's point, with a y offset of -80 so
			// it sits above the marker.
			MapView.LayoutParams geoLP = new MapView.LayoutParams(
					MapView.LayoutParams.WRAP_CONTENT,
					MapView.LayoutParams.WRAP_CONTENT, 
					item.getPoint(),
					0, 
					-80,
					MapView.LayoutParams.BOTTOM_CENTER);	
			// A view can have only one parent, so the popup is detached before it is added again
			// with the new position.
			mapView.removeView(mPopView);
			mapView.addView(mPopView, geoLP);
			mPopView.setOnClickListener(new PopViewClickListener(this));
		return super.onTap(i);
	}
	public boolean onTap(GeoPoint pt, MapView mapView){
		// This uses the field rather than the mapView parameter, so it removes the popup from the
		// view it was added to.
		this.mapView.removeView(mPopView);
		return super.onTap(pt, mapView);
	}
}
