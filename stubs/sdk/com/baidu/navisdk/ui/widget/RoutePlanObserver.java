/*
 * Stand-in for the Baidu navigation SDK's route plan observer: it would offer the offline data
 * download; there is no offline data, so its listener is never called.
 */
package com.baidu.navisdk.ui.widget;

public class RoutePlanObserver {

	public RoutePlanObserver(android.app.Activity activity, IJumpToDownloadListener listener) {
	}

	public interface IJumpToDownloadListener {

		void onJumpToDownloadOfflineData();
	}
}
