/*
 * Receives AudioTrack position callbacks for an AndroidPlayer and only logs them.
 */
package com.velvalia.ejttsplayer;

import android.media.AudioTrack;
import android.util.Log;

final class PlaybackPositionListener implements AudioTrack.OnPlaybackPositionUpdateListener {
	final AndroidPlayer player;
	
	PlaybackPositionListener(AndroidPlayer aPlayer) {
		player = aPlayer;
	}

	@Override
	public final void onMarkerReached(AudioTrack track) {
		// The logged figure is player.getTemp() times READ_SIZE times 4; with 3 and 1024 it would
		// be 12288.
		long actuallySize = player.getTemp() * player.READ_SIZE * 4;
		Log.d("TTSCommonPlayer",">>> marker reached " + actuallySize);
	}

	@Override
	public final void onPeriodicNotification(AudioTrack track) {
		Log.d("TTSCommonPlayer", ">>> period read");

	}

}
