/*
 * Switches the input bar from text mode to voice mode.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

final class ShowVoiceClickListener implements View.OnClickListener {
	final FriendConstantActivity activity;

	ShowVoiceClickListener(FriendConstantActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Shows the voice button and the keyboard icon, and hides the speech icon and the text
		// field: the reverse of ShowKeyboardClickListener.
		this.activity.comeVoiceButton.setVisibility(View.VISIBLE);
		this.activity.keyboard.setVisibility(View.VISIBLE);
		this.activity.Speech_sound.setVisibility(View.GONE);
		this.activity.substance.setVisibility(View.GONE);
	}
}
