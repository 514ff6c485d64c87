/*
 * Writes synthesized audio as a mono PCM WAV file. The constructor asks the engine for its output
 * format code, maps it to a sample rate and bit depth, recreates the file and writes a header with
 * a zero data length. Each callback appends audio and adds its size to dataLength. updateHeader
 * then rewrites the header with the final length through WavHeaderWriter.
 */
package com.velvalia.ejttsplayer;

import com.velvalia.ejtts.ByteBuffer;
import com.velvalia.ejtts.ITTSOutputVoiceProc;
import com.velvalia.ejtts.LongInt;
import com.velvalia.ejtts.TTSEngine;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class WavFileOutput implements ITTSOutputVoiceProc {
	final AndroidSynthesizer synthesizer;
	short bitsPerSample;
	int dataLength;
	File outputFile;
	private String filePath;
	WavHeaderWriter headerWriter;
	int sampleRate;

	public WavFileOutput(AndroidSynthesizer aSynthesizer, String file,
			LongInt handle) {
		synthesizer = aSynthesizer;
		filePath = null;
		outputFile = null;
		// This starting sampleRate of 16 is always overwritten before the header is written.
		sampleRate = 16;
		bitsPerSample = 16;
		dataLength = 0;
		headerWriter = null;

		filePath = new String(file);

		long result;
		AudioFormatParams params = new AudioFormatParams();
		LongInt param = new LongInt();
		// parameter 7 is the engine's audio format
		result = TTSEngine.jtTTSGetParam(handle.nValue, 7, param);
		if (result == 0) {
			// Each code maps to a rate and bit depth: for example, code 2 gives 8000 Hz, 16 bits
			// and code 9 gives 44100 Hz, 8 bits. An unknown code falls back to 16000 Hz, 16 bits,
			// the same as a failed query.
			switch ((int) param.nValue) {
			case 0:
			case 4:
				params.sampleRate = 16000;
				params.bitsPerSample = 16;
				break;
			case 1:
			case 13:
			case 14:
				params.sampleRate = 8000;
				params.bitsPerSample = 8;
				break;
			case 2:
				params.sampleRate = 8000;
				params.bitsPerSample = 16;
				break;
			case 3:
				params.sampleRate = 16000;
				params.bitsPerSample = 8;
				break;
			case 5:
				params.sampleRate = 11025;
				params.bitsPerSample = 8;
				break;
			case 6:
				params.sampleRate = 11025;
				params.bitsPerSample = 16;
				break;
			case 7:
				params.sampleRate = 22050;
				params.bitsPerSample = 8;
				break;
			case 8:
				params.sampleRate = 22050;
				params.bitsPerSample = 16;
				break;
			case 9:
				params.sampleRate = 44100;
				params.bitsPerSample = 8;
				break;
			case 10:
				params.sampleRate = 44100;
				params.bitsPerSample = 16;
				break;
			case 11:
				params.sampleRate = 6000;
				params.bitsPerSample = 4;
				break;
			case 12:
				params.sampleRate = 8000;
				params.bitsPerSample = 4;
				break;
			default: {
				params.sampleRate = 16000;
				params.bitsPerSample = 16;
			}
			}
		} else {
			// 默认为16000/sec, 16bits, 单声道.
			params.bitsPerSample = 16;
			params.sampleRate = 16000;
		}

		this.sampleRate = params.sampleRate;
		bitsPerSample = params.bitsPerSample;
		headerWriter = new WavHeaderWriter(this);
		outputFile = new File(filePath);
		// Deleting the old file first drops any earlier audio, since the callback only appends.
		if (outputFile.exists()) {
			outputFile.delete();
		}
		try {
			outputFile.createNewFile();
			// The header is written with a data length of 0, and an IOException here is logged.
			// updateHeader must run after synthesis to store the real sizes.
			headerWriter.writeHeader(outputFile, this.sampleRate,
					bitsPerSample, this.dataLength);
		} catch (IOException e) {
			Log.e("WavFileOutput", "Cannot create output file " + filePath, e);
		}
	}

	public final void updateHeader() {
		// Reuses the same sampleRate and bitsPerSample, so only the two length fields change.
		headerWriter.writeHeader(outputFile, sampleRate, bitsPerSample, dataLength);
	}

	@Override
	public final int callBackProc(long lUserData, ByteBuffer pVoiceBuf,
			long size) {
		try {
			// Opened in append mode, so audio follows the header; dataLength grows only when the
			// write succeeds.
			FileOutputStream outputStream = new FileOutputStream(outputFile, true);
			outputStream.write(pVoiceBuf.arrBytes, 0, (int) size);
			// The compound assignment narrows the long sum back to int.
			dataLength += size;
			outputStream.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		return 0;
	}
}
