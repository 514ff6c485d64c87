/*
 * Leaves the verification screen: the activity is removed from the app's activity manager list
 * before it finishes.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

import com.alvovel.smalltool.utils.ActivityManagers;

final class VerificationExitClickListener implements View.OnClickListener {
	final VerificationLoginActivity activity;

	VerificationExitClickListener(VerificationLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ActivityManagers.getActivityManage().removeActivity(activity);
		activity.finish();
	}

}
