/*
 * Base for most pages. It builds a shared frame with a content area and a no-network bar, then
 * registers a connectivity receiver that shows or hides the bar. Subclasses call super.onCreate
 * and then setContent to put their layout into the frame. The receiver is unregistered in
 * onDestroy.
 */
package com.alvovel.smalltool.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alvovel.smalltool.R;

/**
 * 基础Activity，统一处理网络：断网时在页面顶部显示提示，点击提示打开网络设置。
 */
public class BaseBaseActivity extends Activity {

	/**
	 * Registered in onCreate and unregistered in onDestroy, so each receiver is registered exactly
	 * once.
	 */
	private InternetBroadcastReceiver internetBroadcastReceiver;

	private LinearLayout base_ll;

	/**
	 * Package-visible so the listener and receiver built with this activity can reach the bar.
	 */
	LinearLayout base_activity_not_interent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 内容
		setContentView(R.layout.base_fragment_activity_layout);
		base_ll = (LinearLayout) findViewById(R.id.base_ll);
		// 断网
		base_activity_not_interent = (LinearLayout) findViewById(R.id.base_activity_not_interent);
		base_activity_not_interent
				.setOnClickListener(new WirelessSettingsClickListener(this));
		// 注册网络监听
		internetBroadcastReceiver = new InternetBroadcastReceiver(this, (byte) 0);
		registerReceiver(internetBroadcastReceiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate. A subclass that skipped super.onCreate
		// would fail here, because nothing was registered.
		unregisterReceiver(internetBroadcastReceiver);
	}

	/**
	 * 子类的布局放在 base_ll 里，在 super.onCreate 之后调用
	 */
	protected void setContent(int layoutResID) {
		// Attaches the inflated layout to base_ll. Called before super.onCreate, base_ll would
		// still be null.
		LayoutInflater.from(this).inflate(layoutResID, base_ll);
	}
}
