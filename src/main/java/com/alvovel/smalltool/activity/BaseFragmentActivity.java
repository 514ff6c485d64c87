/*
 * Provides a FragmentActivity base that wraps each subclass layout in a shared frame and shows a
 * no-network banner while no connection is active. onCreate registers a connectivity receiver and
 * sets the frame, and subclasses then call setContent to inflate their own layout into base_ll.
 * The receiver toggles the banner on each connectivity broadcast, tapping the banner opens
 * wireless settings, and onDestroy unregisters the receiver.
 */
package com.alvovel.smalltool.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alvovel.smalltool.R;

/**   
 * 基础FragementActivity，统一处理网络
 */
public class BaseFragmentActivity extends FragmentActivity {

	Handler handler = new Handler();

	private InterentBroadcastReceiver interentBroadcastReceiver;

	private LinearLayout base_ll;

	LinearLayout base_activity_not_interent;

	private void registBroadcastReceiver() {
		// Creates the receiver lazily so unRegistBroadcastReceiver can tell by null whether there
		// is one to unregister.
		if (interentBroadcastReceiver == null) {
			interentBroadcastReceiver = new InterentBroadcastReceiver();
		}
		IntentFilter intentFilter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(interentBroadcastReceiver, intentFilter);
	}

	private void unRegistBroadcastReceiver() {
		if (interentBroadcastReceiver != null) {
			unregisterReceiver(interentBroadcastReceiver);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		registBroadcastReceiver();
		// 内容
		setContentView(R.layout.base_fragment_activity_layout);
		base_ll = ((LinearLayout) findViewById(R.id.base_ll));
		// 断网
		base_activity_not_interent = ((LinearLayout) findViewById(R.id.base_activity_not_interent));
		// 设置回调函数
		base_activity_not_interent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 打开网络设置
				startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unRegistBroadcastReceiver();
	}

	/**
	 * Does nothing while base_ll is unset, so subclasses must call it after super.onCreate;
	 * inflating with a root attaches the layout as a child of base_ll.
	 */
	protected void setContent(int layoutResID) {
		if (base_ll != null) {
			LayoutInflater.from(this).inflate(layoutResID, base_ll);
		}
	}

	/*
	 * 网络状态变化时显示或隐藏断网提示
	 */
	private class InterentBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (base_activity_not_interent == null) {
				return;
			}
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A missing ConnectivityManager and no active network both count as offline and show
			// the banner.
			NetworkInfo info = manager == null ? null : manager
					.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				base_activity_not_interent.setVisibility(View.GONE);
			} else {
				base_activity_not_interent.setVisibility(View.VISIBLE);
			}
		}
	}
}
