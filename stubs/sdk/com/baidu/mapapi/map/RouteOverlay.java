/*
 * Stand-in for the Baidu map SDK's RouteOverlay: holds a route's start and end as two items,
 * with the start and end markers.
 */
package com.baidu.mapapi.map;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.search.MKRoute;

public class RouteOverlay extends ItemizedOverlay {

	private Drawable stMarker;
	private Drawable enMarker;

	public RouteOverlay(Activity activity, MapView mapView) {
		super(null, mapView);
	}

	public void setStMarker(Drawable marker) {
		stMarker = marker;
	}

	public void setEnMarker(Drawable marker) {
		enMarker = marker;
	}

	public void setData(MKRoute route) {
		removeAll();
		OverlayItem start = new OverlayItem(route.getStart(), "起点", "");
		start.setMarker(stMarker);
		OverlayItem end = new OverlayItem(route.getEnd(), "终点", "");
		end.setMarker(enMarker);
		addItem(start);
		addItem(end);
	}
}
