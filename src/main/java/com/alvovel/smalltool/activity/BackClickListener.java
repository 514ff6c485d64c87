/*
 * Finishes FriendConstantActivity when the bound view is clicked, whichever view that is.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final FriendConstantActivity activity;

	BackClickListener(FriendConstantActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
