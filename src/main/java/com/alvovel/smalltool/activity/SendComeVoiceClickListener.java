/*
 * Starts sending the recorded voice, after clearing the shared friend selection.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

import com.alvovel.smalltool.utils.Constant;

final class SendComeVoiceClickListener implements View.OnClickListener {
	final FriendConstantActivity activity;

	SendComeVoiceClickListener(FriendConstantActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		try {
			// Constant.selectFriends is static and shared, so clearing it first means the send
			// begins with no friends selected.
			Constant.selectFriends.clear();
			this.activity.sendComeVoice();
		} catch (Exception e) {
		}
	}
}
