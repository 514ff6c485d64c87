/*
 * Handles the dialog that offers registration. Cancel only dismisses it, while submit opens the
 * registration screen and finishes the verification screen, so pressing back does not return to
 * it.
 */
package com.alvovel.smalltool.activity;

import android.app.Dialog;
import android.content.Intent;

import com.torvenia.widget.dialog.CustomDialog;

final class VerificationRegistDialogClickListener implements CustomDialog.OnCustomDialogClickListener {
	final VerificationLoginActivity activity;

	VerificationRegistDialogClickListener(VerificationLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void cancel(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public final void submit(Dialog dialog) {
		dialog.dismiss();
		Intent intent = new Intent(activity, RegistActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
