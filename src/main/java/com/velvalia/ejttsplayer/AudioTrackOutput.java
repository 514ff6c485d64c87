/*
 * Plays synthesized PCM straight to an Android AudioTrack: init builds the track, play and stop
 * control it, and the engine's callback streams each chunk into it. Chunks that arrive before init
 * has run are dropped, because callBackProc only writes when a track exists.
 */
package com.velvalia.ejttsplayer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.velvalia.ejtts.ByteBuffer;
import com.velvalia.ejtts.ITTSOutputVoiceProc;

final class AudioTrackOutput implements ITTSOutputVoiceProc {
	private AudioTrack audioTrack;

	public AudioTrackOutput() {
		audioTrack = null;
	}

	public final int init() {
		int bufferSize;
		int audioFormat;
		int channelConfig;
		int streamType;
		int mode;
		int freq;

		freq = 8000;
		streamType = AudioManager.STREAM_MUSIC;
		channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO; // 单声道
		audioFormat = AudioFormat.ENCODING_PCM_16BIT; // 16bits
		mode = AudioTrack.MODE_STREAM; // 流模式
		// getMinBufferSize gives the smallest buffer the platform accepts for 8000 Hz mono 16-bit
		// streaming.
		bufferSize = AudioTrack.getMinBufferSize(freq, channelConfig, audioFormat);

		// Calling init again releases the previous track before replacing it, so two tracks are
		// never held at once.
		if (audioTrack != null) {
			audioTrack.release();
		}
		audioTrack = new AudioTrack(streamType, freq, channelConfig, audioFormat, bufferSize, mode);

		return 0;
	}

	public final int play() {
		if (audioTrack != null) {
			audioTrack.play();
		}
		return 0;
	}

	public final int stop() {
		if (audioTrack != null) {
			audioTrack.stop();
		}
		return 0;
	}

	@Override
	public final int callBackProc(long lUserData, ByteBuffer pVoiceBuf, long size) {
		int writeSize = (int) size;

		byte[] arrayByte = pVoiceBuf.arrBytes;
		if (audioTrack != null) {
			// In stream mode, write blocks until the bytes are queued, which paces the engine to
			// playback speed.
			audioTrack.write(arrayByte, 0, writeSize);
		}

		return 0;
	}

}
