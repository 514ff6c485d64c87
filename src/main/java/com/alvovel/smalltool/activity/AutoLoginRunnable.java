/*
 * Restores a previous session without showing the login screen. It does this only when the stored
 * login flag is something other than the exit marker and both stored credentials are non-empty. In
 * that case it starts the background connection service and clears the global stop flag.
 */
package com.alvovel.smalltool.activity;

import com.alvovel.smalltool.R;
import com.alvovel.xmpp.Constants;
import com.alvovel.xmpp.ServiceManager;

final class AutoLoginRunnable implements Runnable {

	final MainActivity activity;
	AutoLoginRunnable(MainActivity activity)
	{
		this.activity = activity;
	}
	
	
	@Override
	public void run() {
		// 在本地提取'XMPP_IS_LOGIN'的值
		String appLogin = activity.getSharedPrefs().getString("XMPP_IS_LOGIN",
				"XMPP_EXIT");
		// 已经登录过且不是退出状态时，直接启动服务器连接服务，无需进入登录界面。
		if (appLogin != null && !appLogin.equals("XMPP_EXIT")) {
			// 获取登录信息
			String username = activity.sharedPrefs.getString("XMPP_USERNAME_JID",
					"");
			String password = activity.sharedPrefs.getString("XMPP_PASSWORD", "");
			// Both credentials must be non-empty. If either is empty, no service is created and
			// the activity is left unchanged.
			if (username != null && !username.equals("") && password != null
					&& !password.equals("")) {
				// 自动登陆
				activity.serviceManager = new ServiceManager(activity);
				activity.serviceManager.setNotificationIcon(R.drawable.winxin);// 设置程序通知栏图标
				activity.serviceManager.startService(); // 启动程序服务
				Constants.STOP_SERVICE = false; // 设置登录状态为非退出
			}
		}
	}
}
