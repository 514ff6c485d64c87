/*
 * Stand-in for the Baidu navigation SDK's route plan observer; only its download listener is
 * named.
 */
package com.baidu.navisdk.ui.widget;

public class RoutePlanObserver {

	public interface IJumpToDownloadListener {

		void onJumpToDownloadOfflineData();
	}
}
