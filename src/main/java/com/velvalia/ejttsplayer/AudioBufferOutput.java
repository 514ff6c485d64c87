/*
 * Voice-output callback that forwards synthesized audio into an AudioBuffer while obeying the
 * synthesizer's pause and stop status. setAudioBuffer must be given a buffer before the engine
 * delivers audio.
 */
package com.velvalia.ejttsplayer;

import com.velvalia.ejtts.ByteBuffer;
import com.velvalia.ejtts.ITTSOutputVoiceProc;
import com.velvalia.ejtts.TTSEngine;

final class AudioBufferOutput implements ITTSOutputVoiceProc {
	AudioBuffer audioBuffer;
	final AndroidSynthesizer synthesizer;
	VoiceCount voiceCounter;
	AndroidSynthesizer ttsSynthesizer;

	AudioBufferOutput(AndroidSynthesizer aSynthesizer) {
		synthesizer = aSynthesizer;
		audioBuffer = null;
		voiceCounter = null;
		ttsSynthesizer = null;
	}

	public final int setAudioBuffer(AudioBuffer aAudioBuffer) {
		audioBuffer = aAudioBuffer;
		return 0;
	}

	@Override
	public final int callBackProc(long lUserData,
                                  ByteBuffer pVoiceBuf, long size) {
		// status 4: paused, status 5: stopped
		while (synthesizer.status == 4) {
			// Polling every 300 ms blocks the engine's callback thread, so synthesis stalls for as
			// long as the pause lasts; an interrupt just resumes polling.
			try {
				Thread.sleep(300L);
			} catch (InterruptedException e) {
			}
		}
		// Once stopped, the chunk is dropped and the engine is told to stop through the
		// synthesizer's handle; otherwise the chunk's first size bytes go to the buffer.
		if (synthesizer.status == 5) {
			TTSEngine.jtTTSSynthStop(synthesizer.handle.nValue);
		} else {
			audioBuffer.write(pVoiceBuf.arrBytes, (int) size);
		}

		return 0;
	}

}
