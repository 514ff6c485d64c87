/*
 * Stand-in for the Baidu map SDK's MKSearch: answers from its input alone, on the main thread
 * a moment later, to the listener it holds then. A reverse geocode names the point by its
 * coordinates; a nearby search finds one place, named by the key, at the centre; a route search
 * is the straight way from start to end.
 */
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.Locale;

public class MKSearch {

	/** The SDK's error number for "nothing found". */
	private static final int ERROR_RESULT_NOT_FOUND = 100;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public void init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
	}

	public void destory() {
		listener = null;
	}

	/** e.g. "北纬39.915000,东经116.404000" */
	private static String nameOf(GeoPoint pt) {
		double lat = pt.getLatitudeE6() / 1E6;
		double lng = pt.getLongitudeE6() / 1E6;
		return String.format(Locale.US, "%s%.6f,%s%.6f", lat < 0 ? "南纬" : "北纬", Math.abs(lat),
				lng < 0 ? "西经" : "东经", Math.abs(lng));
	}

	public void reverseGeocode(final GeoPoint pt) {
		final MKAddrInfo info = new MKAddrInfo();
		info.type = MKAddrInfo.MK_REVERSEGEOCODE;
		info.geoPt = pt;
		info.strAddr = nameOf(pt);
		info.addressComponents = new MKGeocoderAddressComponent();
		info.addressComponents.city = "";
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetAddrResult(info, 0);
				}
			}
		});
	}

	public void poiSearchNearBy(String key, GeoPoint pt, int radius) {
		MKPoiInfo poi = new MKPoiInfo();
		poi.name = key;
		poi.pt = pt;
		poi.address = nameOf(pt);
		poi.city = "";
		ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();
		pois.add(poi);
		final MKPoiResult result = new MKPoiResult(pois);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result, 0, 0);
				}
			}
		});
	}

	private static MKRoute route(MKPlanNode start, MKPlanNode end) {
		return start.pt == null || end.pt == null ? null : new MKRoute(start.pt, end.pt);
	}

	public void drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		MKRoute route = route(start, end);
		final MKDrivingRouteResult result = route == null ? null
				: new MKDrivingRouteResult(start, end, new MKRoutePlan(route));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result, result == null ? ERROR_RESULT_NOT_FOUND : 0);
				}
			}
		});
	}

	public void walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		MKRoute route = route(start, end);
		final MKWalkingRouteResult result = route == null ? null
				: new MKWalkingRouteResult(start, end, new MKRoutePlan(route));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetWalkingRouteResult(result, result == null ? ERROR_RESULT_NOT_FOUND : 0);
				}
			}
		});
	}

	public void transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		MKRoute route = route(start, end);
		final MKTransitRouteResult result = route == null ? null
				: new MKTransitRouteResult(start, end, new MKTransitRoutePlan(route));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetTransitRouteResult(result, result == null ? ERROR_RESULT_NOT_FOUND : 0);
				}
			}
		});
	}
}
