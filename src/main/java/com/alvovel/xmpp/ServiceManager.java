/*
 * Reads the chat server host and port from a raw properties resource when constructed and saves
 * them to shared preferences for NotificationService. It then starts or stops that service on
 * request and records the icon Notifier reads.
 */
package com.alvovel.xmpp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.alvovel.smalltool.R;

import java.io.InputStream;
import java.util.Properties;

/**
 * 启动和停止通知服务. 构造时把 res/raw/androidpn.properties 中的聊天服务器
 * (xmppHost, xmppPort) 存入 client_preferences 的 XMPP_HOST, XMPP_PORT
 */
public final class ServiceManager {

	private static final String LOGTAG = LogUtil
			.makeLogTag(ServiceManager.class);

	private Context context;

	private SharedPreferences sharedPrefs;

	private Properties props;

	private String xmppHost;

	private String xmppPort;

	public ServiceManager(Context context) {
		this.context = context;
		props = loadProperties();
		xmppHost = props.getProperty("xmppHost", "127.0.0.1");
		xmppPort = props.getProperty("xmppPort", "5222");
		Log.i(LOGTAG, "xmppHost=" + xmppHost + ", xmppPort=" + xmppPort);

		sharedPrefs = context.getSharedPreferences(
				Constants.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor editor = sharedPrefs.edit();
		editor.putString(Constants.XMPP_HOST, xmppHost);
		// Integer.parseInt throws NumberFormatException for a non-numeric xmppPort, ending the
		// constructor before commit, so nothing is saved.
		editor.putInt(Constants.XMPP_PORT, Integer.parseInt(xmppPort));
		editor.commit();
	}

	public void startService() {
		Intent intent = new Intent(context, NotificationService.class);
		// Each call delivers a new start command, so NotificationService connects again or reuses
		// its current login.
		intent.setAction(Constants.ACTION_CONNECT_XMPP);
		context.startService(intent);
	}

	public void stopService() {
		Intent intent = new Intent(context, NotificationService.class);
		context.stopService(intent);
	}

	// 设置通知栏图标
	public void setNotificationIcon(int iconId) {
		Editor editor = sharedPrefs.edit();
		editor.putInt(Constants.NOTIFICATION_ICON, iconId);
		editor.commit();
	}

	private Properties loadProperties() {
		Properties props = new Properties();
		try {
			InputStream in = context.getResources().openRawResource(
					R.raw.androidpn);
			props.load(in);
			in.close();
		} catch (Exception e) {
			Log.e(LOGTAG, "Could not find the properties file.", e);
		}
		return props;
	}

}
