/*
 * Receives the navigation SDK's request to jump to offline data download and does nothing with it.
 */
package com.alvovel.smalltool.activity;

final class JumpToDownloadListener implements
		com.baidu.navisdk.ui.widget.RoutePlanObserver.IJumpToDownloadListener {

	final BNavigatorActivity activity;

	JumpToDownloadListener(BNavigatorActivity bnavigatoractivity) {
		activity = bnavigatoractivity;
	}

	public final void onJumpToDownloadOfflineData() {
	}
}
