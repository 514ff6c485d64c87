/*
 * Accept button of the first-run dialog: it stores isFirst as false, so the dialog isn't treated
 * as first-run again, and then builds the screen.
 */
package com.alvovel.smalltool.activity;

import android.content.DialogInterface;

final class FriendContactsFirstRunListener implements DialogInterface.OnClickListener {
	final FriendContactsActivity activity;

	FriendContactsFirstRunListener(FriendContactsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.activity.sharedPrefs.edit().putBoolean("isFirst", false).commit();
		// Runs after the flag is committed, so initUI can read the updated preference.
		this.activity.initUI();
	}
}
