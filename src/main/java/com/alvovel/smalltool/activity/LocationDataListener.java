/*
 * Location callback installed by SplashAnimationListener: each location refresh starts the welcome
 * screen's update check unless isUpdating shows one already running; location change events are
 * ignored.
 */
package com.alvovel.smalltool.activity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.MKSearch;

final class LocationDataListener implements
		com.alvovel.map.tool.MyLocationPxyImpl.OnLocationData {

	final SplashAnimationListener listener;

	LocationDataListener(SplashAnimationListener splashanimationlistener) {
		listener = splashanimationlistener;
	}

	public final void locationChanage(BDLocation bdlocation, MKSearch mksearch) {
	}

	public final void locationRefresh(BDLocation bdlocation, MKSearch mksearch) {
		if (!listener.activity.isUpdating) {
			listener.activity.sysUpdate();
		}
	}
}
