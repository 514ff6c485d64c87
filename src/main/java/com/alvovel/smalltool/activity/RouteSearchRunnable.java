/*
 * Defers a route search: it captures a view and a map point now and passes both to the activity's
 * searchRoute when run.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 *	个人：搜索操作
 */
final class RouteSearchRunnable implements Runnable {
	private final View view;
	private final GeoPoint point;
	final RouteActivity activity;

	RouteSearchRunnable(RouteActivity activity, View view, GeoPoint point) {
		this.activity = activity;
		this.view = view;
		this.point = point;
	}

	@Override
	public final void run() {
		activity.searchRoute(view, point);
	}
}
