/*
 * Reports the amplitude and elapsed milliseconds of an active recording to its listener on the UI
 * thread.
 */
package com.alvovel.smalltool.utils;

final class AudioProgressTicker implements Runnable {
	final MyAudioRecord audioRecord;

	AudioProgressTicker(MyAudioRecord audioRecord) {
		this.audioRecord = audioRecord;
	}

	@Override
	public void run() {
		if (audioRecord.recording) {
			if (audioRecord.listener != null) audioRecord.listener.onProgress(audioRecord.getMaxAmplitude(), System.currentTimeMillis() - audioRecord.record_start_time);
		}
		// Reposts audioRecord.tick only while recording stays true, so the loop ends once
		// recording turns false.
		if (audioRecord.recording) ThreadUtil.getUIHandler().postDelayed(audioRecord.tick, audioRecord.tickMillSeconds);
	}
}
