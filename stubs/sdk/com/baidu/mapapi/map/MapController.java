/*
 * Stand-in for the Baidu map SDK's MapController: sets the centre and zoom of its MapView.
 * There is no animation and no map to load, so the map counts as loaded at once.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		mapView.center = point;
		mapView.refresh();
	}

	public void setZoom(float zoom) {
		mapView.zoom = Math.max(3, Math.min(19, zoom));
		mapView.refresh();
	}

	public void enableClick(boolean enable) {
	}

	public boolean isMapLoadFinish() {
		return true;
	}

	/**
	 * Picks the largest zoom level at which the span fits in the view.
	 */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		double span = Math.max(Math.abs(latSpanE6), Math.abs(lonSpanE6)) / 1E6;
		int size = Math.min(mapView.getWidth(), mapView.getHeight());
		if (span > 0 && size > 0) {
			setZoom((float) Math.floor(Math.log(size * 360 / (256 * span)) / Math.log(2)));
		}
	}
}
