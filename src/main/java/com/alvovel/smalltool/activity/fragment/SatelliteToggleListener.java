package com.alvovel.smalltool.activity.fragment;

import android.view.View;

final class SatelliteToggleListener implements View.OnClickListener {
    final MapFragment mapFragment;

    SatelliteToggleListener(MapFragment mapfragment) {
    	mapFragment = mapfragment;
    }

    public final void onClick(View view) {
        // flag alternates between 0 and 1. Any other value leaves both the map and the button
        // unchanged.
        if(mapFragment.flag == 0) {
            mapFragment.flag++;
            mapFragment.mMapView.setSatellite(true);
            mapFragment.Mapbutton.setBackgroundResource(0x7f020095);
        } else
        if(mapFragment.flag == 1) {
            mapFragment.flag = 0;
            mapFragment.mMapView.setSatellite(false);
            mapFragment.Mapbutton.setBackgroundResource(0x7f020096);
        }
    }
}
