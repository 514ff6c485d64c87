/*
 * Dialog button for FriendAddActivity that dismisses the dialog and takes no other action.
 */
package com.alvovel.smalltool.activity;

import android.content.DialogInterface;

final class FriendAddDialogListener implements android.content.DialogInterface.OnClickListener {
	final FriendAddActivity activity;

	FriendAddDialogListener(FriendAddActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
