/*
 * Stand-in for the Baidu map SDK's TransitOverlay: holds a transit plan's start and end as two
 * items, with the start and end markers.
 */
package com.baidu.mapapi.map;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.search.MKTransitRoutePlan;

public class TransitOverlay extends ItemizedOverlay {

	private Drawable stMarker;
	private Drawable enMarker;

	public TransitOverlay(Activity activity, MapView mapView) {
		super(null, mapView);
	}

	public void setStMarker(Drawable marker) {
		stMarker = marker;
	}

	public void setEnMarker(Drawable marker) {
		enMarker = marker;
	}

	public void setData(MKTransitRoutePlan plan) {
		removeAll();
		OverlayItem start = new OverlayItem(plan.getStart(), "起点", "");
		start.setMarker(stMarker);
		OverlayItem end = new OverlayItem(plan.getEnd(), "终点", "");
		end.setMarker(enMarker);
		addItem(start);
		addItem(end);
	}
}
