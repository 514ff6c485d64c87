/*
 * Handles the end of a sign-in: it resets the form when flag is 0 and then offers to tell friends.
 */
package com.alvovel.smalltool.activity.fragment;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.alvovel.smalltool.utils.image.Bimp;

final class SigninHandler extends Handler {
	final SigninFragment fragment;

	SigninHandler(SigninFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		// When flag is not 0 the photos and text are kept and only the dialog is shown.
		if (this.fragment.flag == 0) {
			Bimp.bmp.clear();
			Bimp.drr.clear();
			this.fragment.adapter.notifyDataSetChanged();
			this.fragment.et_msg.setText("");
		}
		AlertDialog localAlertDialog = new AlertDialog.Builder(
				this.fragment.activity).create();
		localAlertDialog.setTitle("签到成功");
		localAlertDialog.setMessage("立刻告诉你的朋友们吧");
		// Button ids -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
		localAlertDialog.setButton(-1, "告诉朋友",
				new SigninNotifyFriendListener(this));
		localAlertDialog.setButton(-2, "算了", new SigninCancelDialogListener(this));
		localAlertDialog.show();
	}
}
