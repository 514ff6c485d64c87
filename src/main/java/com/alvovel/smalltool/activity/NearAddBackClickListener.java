/*
 * Closes FriendNearAddActivity, but only when the click comes from the activity's back view.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

final class NearAddBackClickListener implements View.OnClickListener {
	final FriendNearAddActivity activity;

	NearAddBackClickListener(FriendNearAddActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Clicks from any other view that shares this listener are ignored.
		if (v == this.activity.back) {
			this.activity.finish();
			return;
		}
	}
}
