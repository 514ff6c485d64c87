/*
 * Starts a transit-mode route search on the route activity when its toggle becomes checked.
 */
package com.alvovel.smalltool.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

/**
 *	个人：公交导航方式切换
 */
final class TransitModeCheckListener implements OnCheckedChangeListener {
	final RouteActivity activity;

	TransitModeCheckListener(RouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean flag) {
		// The callback also fires on uncheck; the early return avoids a second search for the mode
		// being left.
		if (!flag)
			return;
		activity.searchProcess(activity.transit);
	}
}
