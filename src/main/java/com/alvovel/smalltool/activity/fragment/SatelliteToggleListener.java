package com.alvovel.smalltool.activity.fragment;

import android.view.View;

final class SatelliteToggleListener implements View.OnClickListener {
    final MapFragment mapFragment;

    SatelliteToggleListener(MapFragment mapfragment) {
    	mapFragment = mapfragment;
    }

    public final void onClick(View view) {
        // satelliteMode alternates between 0 and 1. Any other value leaves both the map and the button
        // unchanged.
        if(mapFragment.satelliteMode == 0) {
            mapFragment.satelliteMode++;
            mapFragment.mMapView.setSatellite(true);
            mapFragment.Mapbutton.setBackgroundResource(0x7f020095);
        } else
        if(mapFragment.satelliteMode == 1) {
            mapFragment.satelliteMode = 0;
            mapFragment.mMapView.setSatellite(false);
            mapFragment.Mapbutton.setBackgroundResource(0x7f020096);
        }
    }
}
