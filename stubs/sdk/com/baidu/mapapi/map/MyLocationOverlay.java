/*
 * Stand-in for the Baidu map SDK's MyLocationOverlay: keeps the user's location data, marker
 * and follow mode. Nothing is drawn and no tap reaches it from the map view.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocationOverlay extends Overlay {

	private final MapView mMapView;
	private LocationData data;
	private Drawable marker;
	private LocationMode mode = LocationMode.NORMAL;

	public MyLocationOverlay(MapView mapView) {
		this.mMapView = mapView;
	}

	/**
	 * In FOLLOWING mode the map moves to each location set.
	 */
	public void setData(LocationData data) {
		this.data = data;
		if (mode == LocationMode.FOLLOWING) {
			mMapView.getController().animateTo(new GeoPoint((int) (data.latitude * 1E6),
					(int) (data.longitude * 1E6)));
		}
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}

	public void enableCompass() {
	}

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
	}

	protected boolean dispatchTap() {
		return false;
	}

	public enum LocationMode {
		NORMAL, FOLLOWING
	}
}
