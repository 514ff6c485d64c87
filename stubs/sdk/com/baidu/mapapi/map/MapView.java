/*
 * Stand-in for the Baidu map SDK's MapView: a plain view group that draws no map. It keeps its
 * overlays and its centre and zoom (set through its MapController), and lays out the views
 * added to it at their GeoPoint, projected from the centre at the zoom.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	// Until the app moves it, the map shows central Beijing, as the SDK's map did.
	GeoPoint center = new GeoPoint(39915000, 116404000);
	float zoom = 12;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		requestLayout();
		invalidate();
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public void setSatellite(boolean on) {
	}

	/**
	 * Taps are not turned into map clicks, so the listener is never called.
	 */
	public void regMapTouchListner(MKMapTouchListener listener) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("map_center_lat", center.getLatitudeE6());
		outState.putInt("map_center_lng", center.getLongitudeE6());
		outState.putFloat("map_zoom", zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		if (state != null && state.containsKey("map_zoom")) {
			center = new GeoPoint(state.getInt("map_center_lat"), state.getInt("map_center_lng"));
			zoom = state.getFloat("map_zoom");
			refresh();
		}
	}

	/** Pixels per degree of longitude at the current zoom (256-pixel tiles). */
	private double pixelsPerDegree() {
		return 256 * Math.pow(2, zoom) / 360;
	}

	private static double mercatorY(int latE6) {
		double lat = Math.toRadians(latE6 / 1E6);
		return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + lat / 2)));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		double ppd = pixelsPerDegree();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			ViewGroup.LayoutParams p = child.getLayoutParams();
			int x = 0;
			int y = 0;
			if (p instanceof LayoutParams && ((LayoutParams) p).point != null) {
				// Bottom-centre anchoring, the only alignment the app uses.
				LayoutParams lp = (LayoutParams) p;
				x = (int) ((r - l) / 2 + (lp.point.getLongitudeE6() - center.getLongitudeE6()) / 1E6 * ppd) - w / 2 + lp.x;
				y = (int) ((b - t) / 2 - (mercatorY(lp.point.getLatitudeE6()) - mercatorY(center.getLatitudeE6())) * ppd) - h + lp.y;
			}
			child.layout(x, y, x + w, y + h);
		}
	}

	/**
	 * Places a child view at a GeoPoint, offset by x and y pixels.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {

		public static final int BOTTOM_CENTER = 81;
		public static final int MODE_MAP = 0;

		public GeoPoint point;
		public int x;
		public int y;
		public int alignment;
		public int mode = MODE_MAP;

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
			this.alignment = alignment;
		}
	}
}
