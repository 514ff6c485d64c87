package com.alvovel.smalltool.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

/**
 * Rewinds the player when playback completes, so it can be played again.
 */
final class CaptureCompletionListener implements OnCompletionListener {
	final MipcaActivityCapture capture;

	CaptureCompletionListener(MipcaActivityCapture capture) {
		this.capture = capture;
	}

	public final void onCompletion(MediaPlayer player) {
		player.seekTo(0);
	}
}
