/*
 * Confirm button of the delete dialog: it closes the dialog, then deletes the activity's current
 * conversation.
 */
package com.alvovel.smalltool.activity;

import android.content.DialogInterface;

final class DeleteFriendConfirmListener implements DialogInterface.OnClickListener {
	final FriendDetailActivity activity;

	DeleteFriendConfirmListener(FriendDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.deleteFriend(this.activity.conversation);
	}
}
