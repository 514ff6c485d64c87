/*
 * Dialog button handler that only dismisses the dialog, leaving the adapter list and the selection
 * map untouched.
 */
package com.alvovel.smalltool.adapter;

import android.content.DialogInterface;

final class FriendConsDismissListener implements DialogInterface.OnClickListener {
	final FriendConsAdapter adapter;

	FriendConsDismissListener(final FriendConsAdapter paramFriendConsAdapter) {
		this.adapter = paramFriendConsAdapter;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
