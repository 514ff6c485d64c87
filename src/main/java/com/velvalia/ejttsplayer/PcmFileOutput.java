/*
 * Appends each synthesized chunk of raw PCM to a fixed file on external storage. The file is
 * opened and closed on every callback, so no stream stays open between chunks.
 */
package com.velvalia.ejttsplayer;

import com.velvalia.ejtts.ByteBuffer;
import com.velvalia.ejtts.ITTSOutputVoiceProc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class PcmFileOutput implements ITTSOutputVoiceProc {
	@Override
	public final int callBackProc(long lUserData, ByteBuffer pVoiceBuf, long size) {

		FileOutputStream outputStream = null;
		File file = new File("/sdcard/TTSDemo.pcm");
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			// Append mode keeps earlier chunks, and the file is never truncated here, so audio
			// from earlier runs stays in front of new audio.
			outputStream = new FileOutputStream(file, true);
			outputStream.write(pVoiceBuf.arrBytes, 0, (int) size);
			outputStream.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
				}
			}
		}

		return 0;
	}
}
