/*
 * Finishes the sign-in activity when the dialog's negative button is pressed.
 */
package com.alvovel.smalltool.activity.fragment;

import android.content.DialogInterface;

final class SigninCancelDialogListener implements DialogInterface.OnClickListener {
	final SigninHandler handler;

	SigninCancelDialogListener(SigninHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		this.handler.fragment.activity.finish();
	}
}
