/*
 * Handles the invite tap. It closes the dialog, then opens an SMS composer addressed to the given
 * number, with the app's share text from Tool.readSharetext as the message body.
 */
package com.alvovel.smalltool.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.alvovel.smalltool.utils.Tool;

/**
 * "邀请"：用短信把分享文字发给搜索框里填的号码
 */
final class InviteClickListener implements DialogInterface.OnClickListener {
	final FriendAddActivity activity;
	private final String phone;

	InviteClickListener(FriendAddActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// SENDTO with a "smsto:" URI opens a messaging app for this number, so the user still
		// sends the text themselves.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
		intent.putExtra("sms_body", Tool.readSharetext(activity.getApplicationContext()));
		activity.startActivity(intent);
	}
}
