/*
 * Receives recording progress, shows elapsed whole seconds, smooths the level into preAmp and ends
 * recording at 60 seconds.
 */
package com.alvovel.smalltool.activity;

import android.widget.Toast;

import com.alvovel.smalltool.utils.MyAudioRecord;

final class ComeVoiceProgressListener implements MyAudioRecord.ProcessListener {
	final FriendConstantActivity activity;

	ComeVoiceProgressListener(FriendConstantActivity fca) {
		this.activity = fca;
	}

	public final void onProgress(int level, long timeLong) {
		// Integer division drops the milliseconds: 60500 becomes 60, which reaches the limit
		// below.
		this.activity.audiotime = timeLong / 1000L;
		this.activity.comeVoiceSecond.setText(" " + this.activity.audiotime + "”");
		if (!this.activity.recordMic) {
			// Keeps 60 percent of the new level and 40 percent of the old value. With level 5500
			// and preAmp 10: (5*6 + 40)/10 = 7.
			this.activity.preAmp = (level / 1000 * 6 + this.activity.preAmp * 4) / 10;
		}
		if (this.activity.audiotime >= 60L) {
			Toast.makeText(this.activity, "最长时间只能是60秒", Toast.LENGTH_SHORT).show();
			this.activity.endRecord();
		}

	}
}
