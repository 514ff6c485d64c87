/*
 * Receives map touch events for the route screen. Only a single tap has an effect, which is to
 * hide any open popup; double and long taps are ignored.
 */
package com.alvovel.smalltool.activity;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 *	个人：设置触屏事件监听
 */
final class RouteMapTouchListener implements MKMapTouchListener {
	final RouteActivity activity;

	RouteMapTouchListener(RouteActivity activity) {
		this.activity = activity;
	}

	// 点击地图上某个点的反调
	@Override
	public final void onMapClick(final GeoPoint point) {
		// pop may not exist yet, hence the null check before hiding it.
		if (activity.pop != null) {
			activity.pop.hidePop();
		}
	}

	@Override
	public final void onMapDoubleClick(final GeoPoint point) {}

	@Override
	public final void onMapLongClick(final GeoPoint point) {}
}
