/*
 * Hosts the navigation SDK's guidance screen. onCreate builds the navigator view around a map view
 * from BaiduNaviManager, installs listeners, starts guidance, then sets up voice playback and the
 * offline-data observer. The lifecycle methods forward resume, pause, configuration changes and
 * back presses to BNavigator. onDestroy tears the navigator down.
 */
package com.alvovel.smalltool.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.BNavigatorTTSPlayer;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;

/**
 * 百度导航页：导航 SDK 给出的导航视图，带语音播报。由 launchNavigator 的回调以路线参数打开。
 */
public class BNavigatorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 创建导航视图(含地图)并填充
		View navigatorView = BNavigator.getInstance().init(this, getIntent().getExtras(),
				BaiduNaviManager.getInstance().createNMapView(this));
		// The SDK's view is the whole content. This page does not use BaseBaseActivity's layout.
		setContentView(navigatorView);
		BNavigator.getInstance().setListener(new NavigatorListener(this));
		// Guidance starts only after the view and listener are in place.
		BNavigator.getInstance().startNav();

		// 语音播报
		BNTTSPlayer.initPlayer();
		BNavigatorTTSPlayer.setTTSPlayerListener(new TtsPlayerListener(this));

		// 离线数据下载提示
		BNRoutePlaner.getInstance().setObserver(new RoutePlanObserver(this, new JumpToDownloadListener(this)));
	}

	@Override
	protected void onResume() {
		// The navigator is resumed before the framework's own resume work, and paused in onPause
		// before super.onPause.
		BNavigator.getInstance().resume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		BNavigator.getInstance().pause();
		super.onPause();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		BNavigator.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// 导航视图自己处理返回(退出导航时经 NavigatorListener.onPageJump 关闭本页)
		BNavigator.getInstance().onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Frees the navigator singleton and clears the observer set in onCreate, so the route
		// planner no longer holds this activity.
		BNavigator.destory();
		BNRoutePlaner.getInstance().setObserver(null);
		super.onDestroy();
	}
}
