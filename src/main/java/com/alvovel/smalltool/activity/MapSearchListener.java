/*
 * Turns point-of-interest search results into MyLocationInfo rows for AddLandActivity's list;
 * every other search callback is empty.
 */
package com.alvovel.smalltool.activity;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.alvovel.smalltool.adapter.AdLandAdapter;
import com.alvovel.smalltool.bean.MyLocationInfo;

import java.util.ArrayList;

final class MapSearchListener implements MKSearchListener {
	final AddLandActivity activity;

	MapSearchListener(AddLandActivity addlandactivity) {
		activity = addlandactivity;
	}

	public final void onGetAddrResult(MKAddrInfo mkaddrinfo, int i) {
	}

	public final void onGetBusDetailResult(MKBusLineResult mkbuslineresult,
			int i) {
	}

	public final void onGetDrivingRouteResult(
			MKDrivingRouteResult mkdrivingrouteresult, int i) {
	}

	public final void onGetPoiDetailSearchResult(int i, int j) {
	}

	public final void onGetPoiResult(MKPoiResult mkpoiresult, int i, int j) {
		// A non-zero error code or a missing result leaves the current list and adapter untouched.
		if (j != 0 || mkpoiresult == null) {
			return;
		}
		// An empty POI list still passes this check and replaces the old rows, leaving the list
		// empty.
		ArrayList arraylist = mkpoiresult.getAllPoi();
		if (arraylist == null) {
			return;
		}
		// A fresh list replaces mListData on each successful search, so positions read by
		// LandItemClickListener refer to the newest results.
		activity.mListData = new ArrayList();
		for (int k = 0; k < arraylist.size(); k++) {
			MKPoiInfo mkpoiinfo = (MKPoiInfo) arraylist.get(k);
			MyLocationInfo mylocationinfo = new MyLocationInfo();
			mylocationinfo.setAddr(mkpoiinfo.address);
			mylocationinfo.setCity(mkpoiinfo.city);
			mylocationinfo.setName(mkpoiinfo.name);
			// Coordinates are kept as decimal strings of the integer micro-degree values, e.g.
			// 39915000 stays "39915000" rather than 39.915.
			mylocationinfo.setLatitudeE16((new StringBuilder(String
					.valueOf(mkpoiinfo.pt.getLatitudeE6()))).toString());
			mylocationinfo.setLontitudeE16((new StringBuilder(String
					.valueOf(mkpoiinfo.pt.getLongitudeE6()))).toString());
			activity.mListData.add(mylocationinfo);
		}

		// The adapter is created and attached once; later searches hand it the new list through
		// setData.
		if (activity.adapter == null) {
			activity.adapter = new AdLandAdapter(activity.mListData, activity);
			activity.listview.setAdapter(activity.adapter);
		} else {
			activity.adapter.setData(activity.mListData);
		}
	}

	public final void onGetShareUrlResult(MKShareUrlResult mkshareurlresult,
			int i, int j) {
	}

	public final void onGetSuggestionResult(
			MKSuggestionResult mksuggestionresult, int i) {
	}

	public final void onGetTransitRouteResult(
			MKTransitRouteResult mktransitrouteresult, int i) {
	}

	public final void onGetWalkingRouteResult(
			MKWalkingRouteResult mkwalkingrouteresult, int i) {
	}
}
