/*
 * Stand-in for the Baidu navigation SDK's BaiduNaviManager. There is no navigation engine: the
 * calls return and no callback is called, so no route is planned and the navigator screen is
 * never opened.
 */
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.navisdk.util.verify.BNKeyVerifyListener;

public class BaiduNaviManager {

	private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

	public static BaiduNaviManager getInstance() {
		return INSTANCE;
	}

	public void initEngine(Activity activity, String sdcardRootPath,
			BNaviEngineManager.NaviEngineInitListener listener, String key,
			BNKeyVerifyListener keyVerifyListener) {
	}

	public void launchNavigator(Activity activity, double startLatitude, double startLongitude,
			String startName, double endLatitude, double endLongitude, String endName,
			int preference, boolean realGps, int strategy, OnStartNavigationListener listener) {
	}

	public void dismissWaitProgressDialog() {
	}

	public interface OnStartNavigationListener {

		void onJumpToDownloader();

		void onJumpToNavigator(Bundle configParams);
	}
}
