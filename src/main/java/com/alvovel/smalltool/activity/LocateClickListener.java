/*
 * Asks the landmark screen to request a fresh location fix when the locate button is tapped.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.view.View.OnClickListener;

// 定位点击的回调
final class LocateClickListener implements OnClickListener {
	
	final LandmarkActivity activity;
	LocateClickListener(LandmarkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.requestLocation();
	}
}
