/*
 * Dialog button that only closes its dialog; the stored activity is not touched here.
 */
package com.alvovel.smalltool.activity;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final FriendDetailActivity activity;

	DialogDismissListener(FriendDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
