/*
 * Reacts to the navigation SDK's events for BNavigatorActivity: navigation start closes the SDK's
 * wait dialog, a page jump of type 1 or 2 closes the activity, and every other event is ignored.
 */
package com.alvovel.smalltool.activity;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;

final class NavigatorListener implements IBNavigatorListener {

	final BNavigatorActivity activity;

	NavigatorListener(BNavigatorActivity bnavigatoractivity) {
		activity = bnavigatoractivity;
	}

	public final void notifyGPSStatusData(int i) {
	}

	public final void notifyLoacteData(LocData locdata) {
	}

	public final void notifyNmeaData(String s) {
	}

	public final void notifySensorData(SensorData sensordata) {
	}

	public final void notifyStartNav() {
		BaiduNaviManager.getInstance().dismissWaitProgressDialog();
	}

	public final void notifyViewModeChanged(int i) {
	}

	/**
	 * Both handled page types end the same way; any other type leaves the activity open.
	 */
	public final void onPageJump(int i, Object obj) {
		if (1 == i)
			activity.finish();
		else if (2 == i)
			activity.finish();
	}

	public final void onYawingRequestStart() {
	}

	public final void onYawingRequestSuccess() {
	}
}
