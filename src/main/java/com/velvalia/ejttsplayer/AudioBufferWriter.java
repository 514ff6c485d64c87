/*
 * Voice-output callback that copies each synthesized chunk into an AudioBuffer with no pause or
 * stop handling; setAudioBuffer must be given a buffer before synthesis starts.
 */
package com.velvalia.ejttsplayer;

import com.velvalia.ejtts.ByteBuffer;
import com.velvalia.ejtts.ITTSOutputVoiceProc;

final class AudioBufferWriter implements ITTSOutputVoiceProc {
	AudioBuffer audioBuffer = null;
	VoiceCount voiceCounter = null;
	AndroidSynthesizer synthesizer = null;

	public final int setAudioBuffer(AudioBuffer aAudioBuffer) {
		audioBuffer = aAudioBuffer;
		return 0;
	}

	@Override
	public final int callBackProc(long lUserData,
                                  ByteBuffer pVoiceBuf, long size) {
		audioBuffer.write(pVoiceBuf.arrBytes, (int) size);
		return 0;
	}
}
