/*
 * Plays the most recent recording through the activity's animation helper, showing it on
 * secondImage.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

final class ComeVoicePlayListener implements View.OnClickListener {
	final FriendConstantActivity activity;

	ComeVoicePlayListener(FriendConstantActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Before anything has been recorded there is no audio file, and the click does nothing.
		if (this.activity.myRecord.getAudioFile() != null) {
			String absolutePath = this.activity.myRecord.getAudioFile().getAbsolutePath();
			this.activity.myAnim.play(this.activity.secondImage, 2130968588, 2130837786, absolutePath);
		}

	}
}
