/*
 * When the home page is shown again, restarts the XMPP service for a user who has not logged out,
 * using the stored JID and password. It creates a new ServiceManager on the activity, sets the
 * notification icon, starts the service, and clears Constants.STOP_SERVICE.
 */
package com.alvovel.smalltool.activity;

import com.alvovel.smalltool.R;
import com.alvovel.xmpp.Constants;
import com.alvovel.xmpp.ServiceManager;

/**
 * 回到首页时，已登录且未退出就启动消息服务(与 MainActivity 的 AutoLoginRunnable 相同)
 */
final class HomeRefreshRunnable implements Runnable {
	final MainHomeActivity activity;

	HomeRefreshRunnable(MainHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String appLogin = activity.sharedPrefs.getString("XMPP_IS_LOGIN", "XMPP_EXIT");
		// Any value other than "XMPP_EXIT", including "XMPP_LOGIN", counts as still logged in. A
		// missing key counts as logged out.
		if (!appLogin.equals("XMPP_EXIT")) {
			String username = activity.sharedPrefs.getString("XMPP_USERNAME_JID", "");
			String password = activity.sharedPrefs.getString("XMPP_PASSWORD", "");
			// Both credentials must be stored. If either is empty, the service is not started.
			if (!username.equals("") && !password.equals("")) {
				activity.serviceManager = new ServiceManager(activity);
				activity.serviceManager.setNotificationIcon(R.drawable.winxin);
				activity.serviceManager.startService();
				Constants.STOP_SERVICE = false;
			}
		}
	}
}
