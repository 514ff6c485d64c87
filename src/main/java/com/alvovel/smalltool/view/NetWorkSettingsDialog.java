/*
 * Holds one static check that asks ConnectivityManager for the active network; this class builds
 * no dialog.
 */
package com.alvovel.smalltool.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检查
 */
public class NetWorkSettingsDialog {

	/**
	 * 当前是否有已连接的网络
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A null active network counts as not connected instead of throwing.
		return info != null && info.isConnected();
	}
}
