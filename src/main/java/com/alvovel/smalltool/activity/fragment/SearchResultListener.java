package com.alvovel.smalltool.activity.fragment;

import android.content.Intent;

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

/**
 * Only the reverse-geocode callback acts. All other search results are ignored.
 */
final class SearchResultListener implements MKSearchListener {
    final MapFragment mapFragment;

    SearchResultListener(MapFragment mapfragment) {
        mapFragment = mapfragment;
    }

    /**
     * Only a successful address result, with code 0 and type 1, changes state.
     */
    public final void onGetAddrResult(MKAddrInfo mkaddrinfo, int i) {
        if(i != 0) {
            String s = String.format("\u9519\u8BEF\u53F7\uFF1A%d", new Object[] {
                Integer.valueOf(i)
            });
        } else {
            if(mkaddrinfo.type == 0) {
                // E6 values are divided back to degrees: 39915082 gives 39.915082.
                String s1 = String.format("\u7EAC\u5EA6\uFF1A%f \u7ECF\u5EA6\uFF1A%f", new Object[] {
                    Double.valueOf((double)mkaddrinfo.geoPt.getLatitudeE6() / 1000000D),
                    Double.valueOf((double)mkaddrinfo.geoPt.getLongitudeE6() / 1000000D)
                });
            }
            if(mkaddrinfo.type == 1) {
                // The address is stored before the broadcast, so receivers of ADDRESS read the new
                // value from MapConstants.nowAddress.
                MapConstants.nowAddress = mkaddrinfo.strAddr;
                Intent intent = new Intent("org.androidpn.client.ADDRESS");
                mapFragment.getActivity().sendBroadcast(intent);
            }
        }
    }

    public void onGetBusDetailResult(MKBusLineResult mkbuslineresult, int i) {
    }

    public void onGetDrivingRouteResult(MKDrivingRouteResult mkdrivingrouteresult, int i) {
    }

    public void onGetPoiDetailSearchResult(int i, int j) {
    }

    public void onGetPoiResult(MKPoiResult mkpoiresult, int i, int j) {
    }

    public void onGetShareUrlResult(MKShareUrlResult mksharerurlresult, int i, int j) {
    }

    public void onGetSuggestionResult(MKSuggestionResult mksuggestionresult, int i) {
    }

    public void onGetTransitRouteResult(MKTransitRouteResult mktransitrouteresult, int i) {
    }

    public void onGetWalkingRouteResult(MKWalkingRouteResult mkwalkingrouteresult, int i) {
    }
}
