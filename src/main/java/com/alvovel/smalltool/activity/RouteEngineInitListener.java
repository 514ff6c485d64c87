/*
 * Engine-init callback that only records success, by setting mIsEngineInitSuccess on
 * RouteActivity. Start and failure leave the flag at its prior value.
 */
package com.alvovel.smalltool.activity;

import com.baidu.navisdk.BNaviEngineManager.NaviEngineInitListener;

final class RouteEngineInitListener implements NaviEngineInitListener {
	final RouteActivity activity;
	RouteEngineInitListener(RouteActivity routeActivity) {
		activity = routeActivity;
	}

	@Override
	public void engineInitSuccess() {
		// 以这个标志来识别引擎是否初始化成功
		activity.mIsEngineInitSuccess = true;
	}

	@Override
	public void engineInitStart() {
	}

	@Override
	public void engineInitFail() {
	}
}
