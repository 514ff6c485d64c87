/*
 * Stand-in for the Baidu map SDK's ItemizedOverlay: keeps its items. Nothing is drawn and the map view sends it no taps; the tap methods are there for the
 * subclasses to override and call.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay extends Overlay {

	protected MapView mMapView;
	private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.mMapView = mapView;
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}

	public void addItem(List<OverlayItem> list) {
		items.addAll(list);
	}

	public void removeItem(OverlayItem item) {
		items.remove(item);
	}

	public void removeAll() {
		items.clear();
	}

	public ArrayList<OverlayItem> getAllItem() {
		return items;
	}

	protected OverlayItem createItem(int i) {
		return items.get(i);
	}

	public int size() {
		return items.size();
	}

	protected boolean onTap(int i) {
		return false;
	}

	public boolean onTap(GeoPoint pt, MapView mapView) {
		return false;
	}

	/** Latitude span of the items, in microdegrees. */
	public int getLatSpanE6() {
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		for (OverlayItem item : items) {
			min = Math.min(min, item.getPoint().getLatitudeE6());
			max = Math.max(max, item.getPoint().getLatitudeE6());
		}
		return items.isEmpty() ? 0 : max - min;
	}

	/** Longitude span of the items, in microdegrees. */
	public int getLonSpanE6() {
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		for (OverlayItem item : items) {
			min = Math.min(min, item.getPoint().getLongitudeE6());
			max = Math.max(max, item.getPoint().getLongitudeE6());
		}
		return items.isEmpty() ? 0 : max - min;
	}
}
