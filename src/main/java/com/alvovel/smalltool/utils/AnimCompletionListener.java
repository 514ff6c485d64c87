/*
 * Stops the wrapped anim when a MediaPlayer reports that playback has reached its end.
 */
package com.alvovel.smalltool.utils;

import android.media.MediaPlayer;

final class AnimCompletionListener implements MediaPlayer.OnCompletionListener {
	final MyAnim anim;

	AnimCompletionListener(MyAnim anim) {
		this.anim = anim;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		anim.stop();
	}
}
