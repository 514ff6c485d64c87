/*
 * Stand-in for the Baidu map SDK's PoiOverlay: an item overlay over a list of POIs.
 */
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

public class PoiOverlay extends ItemizedOverlay {

	private ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

	public PoiOverlay(Activity activity, MapView mapView) {
		super(null, mapView);
	}

	public void setData(ArrayList<MKPoiInfo> pois) {
		this.pois = pois;
		removeAll();
		for (MKPoiInfo poi : pois) {
			if (poi.pt != null) {
				addItem(new OverlayItem(poi.pt, poi.name, poi.address));
			}
		}
	}

	public MKPoiInfo getPoi(int i) {
		return pois.get(i);
	}

	/**
	 * Moves the map to the first POI.
	 */
	public void animateTo() {
		if (size() > 0) {
			mMapView.getController().animateTo(getPoi(0).pt);
		}
	}
}
