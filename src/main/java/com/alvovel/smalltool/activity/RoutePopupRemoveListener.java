/*
 * Click handler that removes RouteActivity's popUpView from mapView. The null check makes clicks
 * before any popup exists do nothing.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class RoutePopupRemoveListener implements OnClickListener {
	final RouteActivity activity;
	RoutePopupRemoveListener(RouteActivity routeActivity) {
		activity = routeActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popUpView != null) {
			activity.mapView.removeView(activity.popUpView);
		}
	}
}
