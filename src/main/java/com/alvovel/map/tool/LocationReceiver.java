/*
 * Receives location fixes from the Baidu location client, copies each one into the shared
 * MapConstants.locData and passes it to MyLocationPxyImpl's callback and its move and signup
 * checks.
 */
package com.alvovel.map.tool;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.alvovel.map.config.MapConstants;

final class LocationReceiver implements BDLocationListener {

	/**
	 * Owner whose callback, search object and filters get every non-null fix.
	 */
	final MyLocationPxyImpl impl;
	
	
	
	LocationReceiver(MyLocationPxyImpl impl){
		this.impl = impl;
	}
	
	/**
	 * A null fix is ignored; otherwise latitude, longitude, radius and direction are written to
	 * locData (read later by requestSignup), then locationRefresh runs for every fix before the
	 * filtered steps.
	 */
	public final void onReceiveLocation(BDLocation bdLocation) {
		if (bdLocation != null) {
			MapConstants.locData.latitude = bdLocation.getLatitude();
			MapConstants.locData.longitude = bdLocation.getLongitude();
			MapConstants.locData.accuracy = bdLocation.getRadius();
			MapConstants.locData.direction = bdLocation.getDerect();
			// Any exception is caught and logged, and a failure in one step skips the steps after it.
			try {
					impl.onLocationData.locationRefresh(bdLocation, impl.mkSearch);
					impl.processLocationUpDatedProxy(bdLocation);
					impl.processSingnup(bdLocation);
			} catch (Exception e) {
				Log.w("LocationReceiver", "location update handling failed", e);
			}

		}
	}

	/**
	 * POI fixes are not handled.
	 */
	public final void onReceivePoi(BDLocation bdLocation) {
	}

}
