/*
 * Receives location fixes, copies each into the shared MapConstants.locData, pushes that object to
 * the location overlay proxy, then notifies the OnLocationData callback so the UI can refresh.
 */
package com.alvovel.map.tool;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.alvovel.map.config.MapConstants;
import com.alvovel.map.overlay.MyLocationOverlayProxy;
import com.alvovel.xmpp.LogUtil;

public class MyLocationListenner implements BDLocationListener {

	private static final String LOGTAG = LogUtil
			.makeLogTag(MyLocationListenner.class);

	// 定位图层
	MyLocationOverlayProxy proxy;
	boolean isRequest = false;// 是否手动触发请求定位
	boolean isFirstLoc = true;// 是否首次定位
	private OnLocationData onLocationData = null;

	public MyLocationListenner(MyLocationOverlayProxy proxy,
			OnLocationData onLocationData) {

		this.proxy = proxy;
		this.onLocationData = onLocationData;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Null fixes are ignored entirely; the callback given to the constructor must be non-null
		// because it is called on every other fix.
		if (location != null) {

			MapConstants.locData.latitude = location.getLatitude();
			MapConstants.locData.longitude = location.getLongitude();
			MapConstants.locData.accuracy = location.getRadius();
			MapConstants.locData.direction = location.getDerect();

			proxy.setData(MapConstants.locData);

			onLocationData.locationRefresh(location);
			// isFirstLoc flips to false after the first non-null fix and is not reset in this
			// class.
			isFirstLoc = false;
		}

	}

	@Override
	public void onReceivePoi(BDLocation arg0) {

	}

	/*
	 * 接口，用于定位成功后，刷新界面上UI。
	 */
	public interface OnLocationData {

		public void locationRefresh(BDLocation location);
	}
}
