/*
 * Shows or hides the activity's no-network banner from the current wifi and mobile connection
 * states each time a broadcast arrives.
 */
package com.alvovel.smalltool.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.alvovel.smalltool.utils.Tool;

// 网络监听事件广播接收者
final class InternetBroadcastReceiver extends BroadcastReceiver {

	final BaseBaseActivity activity;

	private InternetBroadcastReceiver(BaseBaseActivity basebaseactivity) {

		activity = basebaseactivity;
	}

	/**
	 * Delegates to the private constructor; the byte value plays no part.
	 */
	InternetBroadcastReceiver(BaseBaseActivity basebaseactivity, byte byte0) {
		this(basebaseactivity);
	}

	public final void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivitymanager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getNetworkInfo returns null when the device lacks that network type, so either state may
		// be null.
		android.net.NetworkInfo.State wifiState = connectivitymanager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? null : connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		android.net.NetworkInfo.State mobileState = connectivitymanager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? null : connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
		// When both states exist, wifi is not connected and mobile is connected, the final else
		// hides the banner.
		if ((wifiState == null || mobileState == null)
				|| android.net.NetworkInfo.State.CONNECTED == wifiState
				|| android.net.NetworkInfo.State.CONNECTED != mobileState) {
			// With both states present and neither connected, the else branch shows the banner,
			// e.g. wifi DISCONNECTED and mobile DISCONNECTED.
			if ((wifiState == null || mobileState == null)
					|| android.net.NetworkInfo.State.CONNECTED == wifiState
					|| android.net.NetworkInfo.State.CONNECTED == mobileState) {
				// In the remaining cases only a connected wifi hides the banner; otherwise, such
				// as a missing mobile state with wifi down, the banner keeps its current
				// visibility.
				if (wifiState == null
						|| android.net.NetworkInfo.State.CONNECTED != wifiState)
					return;
				Tool.print("无线网络连接成功");
				activity.base_activity_not_interent.setVisibility(View.GONE);
			} else {
				Tool.print("手机没有任何的网络");
				activity.base_activity_not_interent.setVisibility(View.VISIBLE);
			}
		} else {
			Tool.print("手机网络连接成功");
			activity.base_activity_not_interent.setVisibility(View.GONE);
		}
	}
}
