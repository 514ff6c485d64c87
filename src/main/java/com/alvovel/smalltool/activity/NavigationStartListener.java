/*
 * Navigation-start callback for NavigationWeb. When the SDK is ready to navigate, it starts
 * BNavigatorActivity with the SDK's config bundle as extras. The downloader jump does nothing.
 */
package com.alvovel.smalltool.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager.OnStartNavigationListener;

final class NavigationStartListener implements OnStartNavigationListener {
	final NavigationWeb web;
	NavigationStartListener(NavigationWeb navigationWeb) {
		web = navigationWeb;
	}

@Override
  public void onJumpToDownloader() {
  }

  @Override
  public void onJumpToNavigator(Bundle configParams) {
    Intent intent = new Intent(web.getApplicationContext(), BNavigatorActivity.class);
    intent.putExtras(configParams);
    web.startActivity(intent);
  }

}
