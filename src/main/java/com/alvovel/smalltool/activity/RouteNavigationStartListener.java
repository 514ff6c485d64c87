/*
 * Navigation-start callback for RouteActivity. onJumpToNavigator opens BNavigatorActivity with the
 * SDK's config bundle copied into its extras, and the downloader jump does nothing.
 */
package com.alvovel.smalltool.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager.OnStartNavigationListener;

final class RouteNavigationStartListener implements OnStartNavigationListener {
	final RouteActivity activity;
	RouteNavigationStartListener(RouteActivity routeActivity) {
		activity = routeActivity;
	}

	@Override
	public void onJumpToDownloader() {
	}

	@Override
	public void onJumpToNavigator(Bundle configParams) {
		Intent intent = new Intent(activity.getApplicationContext(), BNavigatorActivity.class);
		intent.putExtras(configParams);
		activity.startActivity(intent);
	}
}
