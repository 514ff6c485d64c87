/*
 * Hides the guide image on tap and stores the "mapoverlay" preference as true.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class GuideDismissClickListener implements OnClickListener {

	final MainActivity activity;

	GuideDismissClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.iv_guide.setVisibility(View.GONE);
		// commit() writes synchronously and returns whether it succeeded; that result is ignored
		// here.
		activity.sharedPrefs.edit().putBoolean("mapoverlay", true).commit();
	}
}
