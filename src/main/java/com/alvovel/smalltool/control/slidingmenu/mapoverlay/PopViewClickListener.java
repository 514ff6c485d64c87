package com.alvovel.smalltool.control.slidingmenu.mapoverlay;

import android.view.View;

/**
 * A tap on the POI popup takes it off the map.
 */
final class PopViewClickListener implements View.OnClickListener {
	final MyPoiOverlay overlay;

	PopViewClickListener(MyPoiOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public final void onClick(View v) {
		overlay.mapView.removeView(overlay.mPopView);
	}
}
