/*
 * Stand-in for the Baidu navigation SDK's navigator: there is no guidance engine. Its view is the
 * map view it is given, with the route's end written on it; starting tells the listener that
 * navigation started, and Back tells it that the user left the navigator.
 */
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BNavigator {

	private static BNavigator instance;

	private IBNavigatorListener listener;

	public static BNavigator getInstance() {
		if (instance == null) {
			instance = new BNavigator();
		}
		return instance;
	}

	public static void destory() {
		instance = null;
	}

	public View init(Activity activity, Bundle route, View mapView) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(activity);
		text.setText(route == null ? "" : "导航到 " + route.getString("end_name"));
		layout.addView(text);
		layout.addView(mapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		return layout;
	}

	public void setListener(IBNavigatorListener listener) {
		this.listener = listener;
	}

	public void startNav() {
		if (listener != null) {
			listener.notifyStartNav();
		}
	}

	public void resume() {
	}

	public void pause() {
	}

	public void onConfigurationChanged(Configuration config) {
	}

	public void onBackPressed() {
		if (listener != null) {
			listener.onPageJump(1, null);
		}
	}
}
