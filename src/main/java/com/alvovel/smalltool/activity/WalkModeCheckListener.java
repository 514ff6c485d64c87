/*
 * Starts a walking-mode route search on the route activity when its toggle becomes checked.
 */
package com.alvovel.smalltool.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

/**
 *	个人：步行导航方式切换
 */
final class WalkModeCheckListener implements OnCheckedChangeListener {
	final RouteActivity activity;

	WalkModeCheckListener(RouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean flag) {
		// Unchecking also triggers this listener, so only the newly checked mode runs a search.
		if (!flag)
			return;
		activity.searchProcess(activity.walk);
	}
}
