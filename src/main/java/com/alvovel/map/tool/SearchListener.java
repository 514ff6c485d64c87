/*
 * Handles results from the search object that MyLocationPxyImpl binds to this listener; only
 * address results do anything, and every other result callback is empty.
 */
package com.alvovel.map.tool;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.alvovel.map.config.MapConstants;
import com.alvovel.xmpp.LogUtil;

public class SearchListener implements MKSearchListener {

	private static final String LOGTAG = LogUtil
			.makeLogTag(SearchListener.class);

	public void onGetAddrResult(MKAddrInfo addrInfo, int error) {
		// A nonzero error or a null result stores nothing, so the values already in MapConstants
		// stay as they were.
		if (error != 0 || addrInfo == null) {
			return;
		}
		if (addrInfo.type == 0) {
			// 地理编码：通过地址检索坐标点
			String strInfo = String.format("纬度：%f 经度：%f",
					addrInfo.geoPt.getLatitudeE6() / 1e6,
					addrInfo.geoPt.getLongitudeE6() / 1e6);
		}
		// A type 1 result stores the city, the address text and its point in MapConstants;
		// nowAddress is what requestSignup checks and sends, so signups wait until such a result
		// arrives.
		if (addrInfo.type == 1) {
			MapConstants.cityCodeName = addrInfo.addressComponents.city;
			MapConstants.nowAddress = addrInfo.strAddr;
			MapConstants.nowPt = addrInfo.geoPt;
		}
	}

	public void onGetBusDetailResult(MKBusLineResult result, int error) {
	}

	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
	}

	public void onGetPoiDetailSearchResult(int type, int error) {
	}

	public void onGetPoiResult(MKPoiResult result, int type, int error) {
	}

	public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
	}

	public void onGetSuggestionResult(MKSuggestionResult result, int error) {
	}

	public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
	}

	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
	}
}
