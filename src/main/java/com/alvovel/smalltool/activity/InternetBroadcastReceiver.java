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

	InternetBroadcastReceiver(BaseBaseActivity basebaseactivity, byte byte0) {
		this(basebaseactivity);
	}

	public final void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivitymanager = (ConnectivityManager) context
				.getSystemService("connectivity");
		android.net.NetworkInfo.State state = connectivitymanager
				.getNetworkInfo(1) == null ? null : connectivitymanager.getNetworkInfo(1).getState();
		android.net.NetworkInfo.State state1 = connectivitymanager
				.getNetworkInfo(0) == null ? null : connectivitymanager.getNetworkInfo(0).getState();
		if ((state == null || state1 == null)
				|| android.net.NetworkInfo.State.CONNECTED == state
				|| android.net.NetworkInfo.State.CONNECTED != state1) {
			if ((state == null || state1 == null)
					|| android.net.NetworkInfo.State.CONNECTED == state
					|| android.net.NetworkInfo.State.CONNECTED == state1) {
				if (state == null
						|| android.net.NetworkInfo.State.CONNECTED != state)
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
