/*
 * Writes the standard 44-byte RIFF/WAVE header for mono PCM at the start of a file. It overwrites
 * in place from offset 0, so audio stored after the header is kept.
 */
package com.velvalia.ejttsplayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

final class WavHeaderWriter {
	private String dataTag;
	private String fmtTag;
	private String riffTag;
	private String waveTag;
	final WavFileOutput owner;

	public WavHeaderWriter(WavFileOutput aOwner) {
		owner = aOwner;
		riffTag = "RIFF";
		waveTag = "WAVE";
		fmtTag = "fmt ";
		dataTag = "data";
	}

	private static int swapInt(int v) {
		// RandomAccessFile writes big-endian and WAV needs little-endian, so the bytes are
		// reversed first: 16000 (0x00003E80) becomes 0x803E0000 and lands in the file as 80 3E 00
		// 00.
		return (v & 0xff) << 24 | (v & 0xff00) << 8 | (v & 0xff0000) >> 8 | (v >> 24) & 0xff;
	}

	private static short swapShort(short v) {
		return (short)((v >> 8 & 0xff) + (v << 8 & 0xff00));
	}

	public final boolean writeHeader(File outputFile, int SampleRate, short bitsPerSample, int dataLength) {
		try {
			RandomAccessFile accessFile = new RandomAccessFile(outputFile, "rw");
			try {
				short d_short;
				accessFile.seek(0);
				accessFile.writeBytes(riffTag);
				// The RIFF size counts everything after these first 8 bytes: 36 header bytes plus
				// the audio.
				accessFile.writeInt(swapInt(dataLength + 36));
				accessFile.writeBytes(waveTag);
				accessFile.writeBytes(fmtTag);
				accessFile.writeInt(swapInt(16));
				d_short = 1;
				accessFile.writeShort(swapShort(d_short));
				d_short = 1;
				accessFile.writeShort(swapShort(d_short));
				accessFile.writeInt(swapInt(SampleRate));
				// Byte rate assumes one channel: 16000 Hz at 16 bits gives 32000 bytes per second,
				// and the block align below is 2.
				accessFile.writeInt(swapInt(SampleRate * bitsPerSample / 8));
				d_short = (short) (bitsPerSample / 8);
				accessFile.writeShort(swapShort(d_short));
				accessFile.writeShort(swapShort(bitsPerSample));
				accessFile.writeBytes(dataTag);
				accessFile.writeInt(swapInt(dataLength));
				accessFile.close();
				return true;
			} catch (IOException e) {
			}
		} catch (FileNotFoundException e) {
		}

		return false;
	}
}
