/*
 * Opens the friend chooser with the sign-in text and place when the dialog's positive button is
 * pressed.
 */
package com.alvovel.smalltool.activity.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvovel.smalltool.activity.FriendChooseActivity;

final class SigninNotifyFriendListener implements
		DialogInterface.OnClickListener {
	final SigninHandler handler;

	SigninNotifyFriendListener(SigninHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		Intent localIntent = new Intent(this.handler.fragment.activity,
				FriendChooseActivity.class);
		// A null or blank text is replaced with a default label, and the fragment's own field
		// keeps that label.
		if ((this.handler.fragment.content == null)
				|| ("".equals(this.handler.fragment.content.trim()))) {
			this.handler.fragment.content = "我的足迹";
		}
		localIntent.putExtra("content", this.handler.fragment.content);
		// The place is the text now shown in the address view, including any placeholder text.
		localIntent.putExtra("place", this.handler.fragment.tv_address.getText()
				.toString());
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The sign-in activity finishes right after starting the chooser with request code 1000.
		this.handler.fragment.activity.startActivityForResult(localIntent, 1000);
		this.handler.fragment.activity.finish();
	}
}
