package com.alvovel.smalltool.activity;

import android.view.View;

final class ShowKeyboardClickListener implements View.OnClickListener {
	final FriendConstantActivity activity;

	ShowKeyboardClickListener(FriendConstantActivity activity) {
		this.activity = activity;
	}

	/**
	 * Switches to text input. 8 is View.GONE and 0 is View.VISIBLE; ShowVoiceClickListener does
	 * the reverse.
	 */
	public final void onClick(View view) {
		this.activity.comeVoiceButton.setVisibility(8);
		this.activity.keyboard.setVisibility(8);
		this.activity.Speech_sound.setVisibility(0);
		this.activity.substance.setVisibility(0);
	}
}
