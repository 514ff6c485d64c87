package com.alvovel.smalltool.activity.fragment;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.alvovel.map.config.MapConstants;
import com.alvovel.map.tool.MyLocationPxyImpl;
import com.alvovel.xmpp.NotificationService;

/**
 * Reacts to fixes from the location proxy. Both callbacks read the position from
 * MapConstants.locData, not from the BDLocation they are passed.
 */
final class MapLocationListener implements MyLocationPxyImpl.OnLocationData {
    final MapFragment mapFragment;

    MapLocationListener(MapFragment mapfragment) {
        mapFragment = mapfragment;
    }

    public void locationChanage(BDLocation bdlocation, MKSearch mksearch) {
        if(mapFragment.isLogin()) {
            double locB = MapConstants.locData.latitude;
            double locA = MapConstants.locData.longitude;
            // Degrees are scaled to microdegrees for GeoPoint, truncating toward zero: 39.9150823
            // becomes 39915082.
            int ptB = (int)(locB * 1000000);
            int ptA = (int)(locA * 1000000);
            GeoPoint ptNow = new GeoPoint(ptB, ptA);
            // The address arrives later, through the MKSearchListener callback.
            mksearch.reverseGeocode(ptNow);
            mapFragment.initAddress(mksearch);
            mapFragment.upAddres();
            Intent intent = new Intent(mapFragment.getActivity(), NotificationService.class);
            intent.setAction("mylocationpxy");
            mapFragment.getActivity().startService(intent);
        }
    }

    public void locationRefresh(BDLocation bdlocation, MKSearch mksearch) {
        mapFragment.myLocationOverlayProxy.setData(MapConstants.locData);
        double A = MapConstants.locData.latitude;
        double B = MapConstants.locData.longitude;
        int ptB = (int)(A * 1000000);
        int ptA = (int)(B * 1000000);
        GeoPoint ptNow = new GeoPoint(ptB, ptA);
        mksearch.reverseGeocode(ptNow);
        mapFragment.initAddress(mksearch);
        // The map is centred only on the first fix or after a recentre request. isFirstLoc stays
        // true until the map has finished loading, so the first data request is retried on later
        // fixes.
        if(mapFragment.isRequest || mapFragment.isFirstLoc) {
            int locB = (int)(MapConstants.locData.latitude * 1000000);
            int locA = (int)(MapConstants.locData.longitude * 1000000);
            MapController mapcontroller = mapFragment.mMapView.getController();
            GeoPoint nPoint = new GeoPoint(locB, locA);
            mapcontroller.animateTo(nPoint);
            mapFragment.isRequest = false;
            mapFragment.myLocationOverlayProxy.setLocationMode(MyLocationOverlay.LocationMode.NORMAL);
            if(mapFragment.mMapController.isMapLoadFinish()) {
                mapFragment.requestDate();
                mapFragment.isFirstLoc = false;
            }
        }
    }
}
