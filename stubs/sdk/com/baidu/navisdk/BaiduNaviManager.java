/*
 * Stand-in for the Baidu navigation SDK's BaiduNaviManager. There is no navigation engine: the
 * engine reports itself ready at once, and launching a navigation hands the route (start and end)
 * straight to the app's listener, which opens the navigator screen.
 */
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.util.verify.BNKeyVerifyListener;

public class BaiduNaviManager {

	private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

	public static BaiduNaviManager getInstance() {
		return INSTANCE;
	}

	public void initEngine(Activity activity, String sdcardRootPath,
			BNaviEngineManager.NaviEngineInitListener listener, String key,
			BNKeyVerifyListener keyVerifyListener) {
		listener.engineInitSuccess();
	}

	public void launchNavigator(Activity activity, double startLatitude, double startLongitude,
			String startName, double endLatitude, double endLongitude, String endName,
			int preference, boolean realGps, int strategy, OnStartNavigationListener listener) {
		Bundle route = new Bundle();
		route.putDouble("start_latitude", startLatitude);
		route.putDouble("start_longitude", startLongitude);
		route.putString("start_name", startName);
		route.putDouble("end_latitude", endLatitude);
		route.putDouble("end_longitude", endLongitude);
		route.putString("end_name", endName);
		listener.onJumpToNavigator(route);
	}

	/** The map of the navigator: a plain view that draws nothing. */
	public View createNMapView(Activity activity) {
		return new View(activity);
	}

	public void dismissWaitProgressDialog() {
	}

	public interface OnStartNavigationListener {

		void onJumpToDownloader();

		void onJumpToNavigator(Bundle configParams);
	}
}
