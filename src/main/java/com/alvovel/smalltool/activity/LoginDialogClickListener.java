/*
 * Handles both buttons of the login confirmation dialog, and each path dismisses the dialog and
 * then calls skip on the activity.
 */
package com.alvovel.smalltool.activity;

import android.app.Dialog;

import com.torvenia.widget.dialog.CustomDialog;

import org.json.JSONObject;

final class LoginDialogClickListener implements CustomDialog.OnCustomDialogClickListener {
	final VerificationLoginActivity activity;
	private final JSONObject json;
    private final int loginType;

	LoginDialogClickListener(VerificationLoginActivity activity, JSONObject json, int loginType) {
		this.activity = activity;
		this.json = json;
		this.loginType = loginType;
	}

	@Override
	public final void cancel(Dialog dialog) {
		// Cancel records that the dialog was shown, without applying the stored login data.
		activity.dialogIsShow = true;
		dialog.dismiss();
		activity.skip();
	}

	@Override
	public final void submit(Dialog dialog) {
		dialog.dismiss();
		// A failure in initLoginInfo is only printed, so skip still runs after submit.
		try {
			activity.initLoginInfo(json, loginType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.skip();
	}
}
