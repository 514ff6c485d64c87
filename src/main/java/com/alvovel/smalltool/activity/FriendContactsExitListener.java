/*
 * Exit button of the first-run dialog: it records the isFirst flag as true and closes the
 * activity.
 */
package com.alvovel.smalltool.activity;

import android.content.DialogInterface;

final class FriendContactsExitListener implements DialogInterface.OnClickListener {
	final FriendContactsActivity activity;

	FriendContactsExitListener(FriendContactsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// commit() writes synchronously, so the flag is stored before finish() runs.
		this.activity.sharedPrefs.edit().putBoolean("isFirst", true).commit();
		this.activity.finish();
	}
}
