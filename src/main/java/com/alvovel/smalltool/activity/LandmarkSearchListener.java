/*
 * Receives results from the map SDK's search service and acts only on place searches; every other
 * callback is empty. A successful place result becomes a list of MyLocationInfo entries, headed by
 * the user's current position when an address is known. That list feeds the list view through a
 * shared adapter, and the raw results feed a map overlay. The map then pans to the first result
 * that has coordinates.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.PoiOverlay;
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
import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.adapter.LandmarkSearchAdapter;
import com.alvovel.smalltool.bean.MyLocationInfo;

import java.util.ArrayList;

final class LandmarkSearchListener implements MKSearchListener {
	final LandmarkActivity activity;

	LandmarkSearchListener(LandmarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo result, int error) {
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int error) {
		// A nonzero error code or a null result shows the not-found toast. A successful result
		// with zero places does nothing, so the previous list and overlay stay in place.
		if (error != 0 || result == null) {
			Toast.makeText(activity, "没有找到结果！", Toast.LENGTH_SHORT).show();
		} else if (result.getCurrentNumPois() > 0) {
			ArrayList<MKPoiInfo> poiInfoList = result.getAllPoi();
			PoiOverlay poiOverlay = new PoiOverlay(activity, activity.mMapView);

			// A fresh list replaces the old one on each search, so earlier results are discarded
			// rather than merged.
			activity.mListData = new ArrayList<MyLocationInfo>();
			// 将我的位置加入到地址列表,默认排序在第一个位置
			MyLocationInfo locationInfo = new MyLocationInfo();
			// The current-position row is added only when the stored current address is non-empty.
			// Its coordinates are the last location data's latitude and longitude, converted to
			// strings.
			if (!"".equals(MapConstants.nowAddress)) {
				locationInfo.setName("我的位置");
				locationInfo.setAddr(MapConstants.nowAddress);
				locationInfo.setLatitudeE16("" + MapConstants.locData.latitude);
				locationInfo.setLontitudeE16(""
						+ MapConstants.locData.longitude);
				activity.mListData.add(locationInfo);
			}

			for (int i = 0; i < poiInfoList.size(); i++) {
				MKPoiInfo m = poiInfoList.get(i);
				// Places without a point are left out of the list but still passed to the overlay
				// below, so the list and the overlay can differ in count.
				if (m.pt == null) {
					continue;
				}
				MyLocationInfo myLocationInfo = new MyLocationInfo();
				myLocationInfo.setAddr(m.address);
				myLocationInfo.setCity(m.city);
				myLocationInfo.setName(m.name);
				// The SDK point holds integer micro-degrees, so dividing by 1E6 gives decimal
				// degrees, e.g. 39915000 becomes "39.915".
				myLocationInfo.setLatitudeE16((m.pt.getLatitudeE6() / 1E6) + "");
				myLocationInfo
						.setLontitudeE16((m.pt.getLongitudeE6() / 1E6) + "");
				activity.mListData.add(myLocationInfo);
			}
			if (activity.mListData.size() > 0) {
				activity.myListview.setVisibility(View.VISIBLE);
			} else {
				activity.myListview.setVisibility(View.GONE);
			}
			// The adapter is created once and reused; later searches only swap its data through
			// setList.
			if (null == activity.searchAdapter) {
				activity.searchAdapter = new LandmarkSearchAdapter(
						activity.mListData, activity, activity.edittext);
			}
			activity.searchAdapter.setFlag(1);
			// Select mode is switched on here, which LandmarkItemClickListener checks before
			// accepting a row tap as a choice.
			activity.searchAdapter.setSelect(true);
			activity.searchAdapter.setList(activity.mListData);
			if (activity.mListData.size() > 0) {
				activity.myListview.setVisibility(View.VISIBLE);
			} else {
				activity.myListview.setVisibility(View.INVISIBLE);
			}
			// 添加覆盖物
			poiOverlay.setData(poiInfoList);
			// Clearing all overlays removes the previous search's markers together with any other
			// overlay on the map.
			activity.mMapView.getOverlays().clear();
			activity.mMapView.getOverlays().add(poiOverlay);
			activity.mMapView.refresh();

			// 地图移动到第一个有坐标的结果
			for (MKPoiInfo info : result.getAllPoi()) {
				if (info.pt != null) {
					activity.mMapView.getController().animateTo(info.pt);
					break;
				}
			}
		}
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
	}

	@Override
	public void onGetPoiDetailSearchResult(int arg0, int arg1) {

	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1, int arg2) {

	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

	}

}
