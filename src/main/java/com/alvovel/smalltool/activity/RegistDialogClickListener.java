/*
 * Dialog button handler for RegistActivity. Cancel only dismisses the dialog. Submit dismisses it
 * and opens VerificationLoginActivity with the user name, password, phone and type 2 as extras.
 */
package com.alvovel.smalltool.activity;

import android.app.Dialog;
import android.content.Intent;

import com.torvenia.widget.dialog.CustomDialog.OnCustomDialogClickListener;

final class RegistDialogClickListener implements OnCustomDialogClickListener {
	final RegistActivity activity;
	RegistDialogClickListener(RegistActivity registActivity) {
		activity = registActivity;
	}

	public void cancel(Dialog dialog) {
		dialog.dismiss();
	}
	public void submit(Dialog dialog) {
		dialog.dismiss();
		// The fields are read from the activity at click time, so they carry whatever the activity
		// last stored.
		Intent intent = new Intent(activity, VerificationLoginActivity.class);
		intent.putExtra("userName", activity.userName);
		intent.putExtra("pwd", activity.passWord);
		intent.putExtra("phone", activity.phone);
		intent.putExtra("type", 2);
		activity.startActivity(intent);
	}

}
