/*
 * Holds a sample rate and bit depth, filled from the engine's format code by WavFileOutput.
 */
package com.velvalia.ejttsplayer;

final class AudioFormatParams {
	short bitsPerSample;
	int sampleRate;
}
