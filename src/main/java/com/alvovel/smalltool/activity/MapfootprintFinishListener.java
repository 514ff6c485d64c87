/*
 * Click handler that finishes the MapfootprintActivity it was built with, closing that screen on
 * each click.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class MapfootprintFinishListener implements OnClickListener {
	final MapfootprintActivity activity;

	MapfootprintFinishListener(MapfootprintActivity mapfootprintActivity) {
		activity = mapfootprintActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
