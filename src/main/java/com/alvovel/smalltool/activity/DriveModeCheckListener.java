/*
 * Starts a drive-mode route search on the route activity when its toggle becomes checked.
 */
package com.alvovel.smalltool.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

/**
 *	个人：驾车导航方式切换
 */
final class DriveModeCheckListener implements OnCheckedChangeListener {
	final RouteActivity activity;

	DriveModeCheckListener(RouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean flag) {
		// Unchecking also fires this callback; returning early keeps it to one search per mode
		// switch.
		if (!flag)
			return;
		activity.searchProcess(activity.drive);
	}
}
