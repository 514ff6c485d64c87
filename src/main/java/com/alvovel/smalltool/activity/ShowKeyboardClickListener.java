/*
 * Switches the input bar from voice mode to text mode.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

final class ShowKeyboardClickListener implements View.OnClickListener {
	final FriendConstantActivity activity;

	ShowKeyboardClickListener(FriendConstantActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Hides the voice button and the keyboard icon, then shows the speech icon and the text
		// field: the reverse of ShowVoiceClickListener.
		this.activity.comeVoiceButton.setVisibility(View.GONE);
		this.activity.keyboard.setVisibility(View.GONE);
		this.activity.Speech_sound.setVisibility(View.VISIBLE);
		this.activity.substance.setVisibility(View.VISIBLE);
	}
}
