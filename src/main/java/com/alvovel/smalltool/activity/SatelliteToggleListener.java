/*
 * Click handler that switches MapfootprintActivity's map between satellite and standard view. It
 * tracks the state in flag and swaps mapbtn's background between the mapfootprint_map and
 * mapfootprint_satellite drawables.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.alvovel.smalltool.R;

final class SatelliteToggleListener implements OnClickListener {
	final MapfootprintActivity activity;

	SatelliteToggleListener(MapfootprintActivity mapfootprintActivity) {
		activity = mapfootprintActivity;
	}

	@Override
	public final void onClick(View arg0) {
		// flag cycles from 0 to 1 and back. With any other value neither branch runs, so clicks do
		// nothing.
		if (activity.flag == 0) {
			activity.flag++;
			activity.mMapView.setSatellite(true);
			activity.mapbtn.setBackgroundResource(R.drawable.mapfootprint_map);
		} else if (activity.flag == 1) {
			activity.flag = 0;
			activity.mMapView.setSatellite(false);
			activity.mapbtn
					.setBackgroundResource(R.drawable.mapfootprint_satellite);
		}
	}
}
