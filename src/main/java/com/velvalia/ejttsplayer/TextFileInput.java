/*
 * Feeds a text file to the engine: open creates the file if it is missing and opens it for
 * reading. Each callback reads up to the next 1024 bytes; at the end of the file it reports zero
 * length and closes the stream.
 */
package com.velvalia.ejttsplayer;

import com.velvalia.ejtts.ByteBuffer;
import com.velvalia.ejtts.ITTSInputTextProc;
import com.velvalia.ejtts.LongInt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

final class TextFileInput implements ITTSInputTextProc {
	public static int callCount = 0;
	private FileInputStream inputStream = null;

	public final int open(String fileName) {
		int ok = 0;
		File file = null;
		file = new File(fileName);
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			inputStream = new FileInputStream(file);
		} catch (FileNotFoundException e1) {
		} catch (IOException e) {

		}
		// The result is 0 whether or not the stream opened.
		return ok;
	}

	@Override
	public final int callBackProc(ByteBuffer pTextBuf, LongInt length) {
		byte[] array = new byte[1024];
		try {
			// Length is the number of bytes actually read.
			int n = (inputStream != null) ? inputStream.read(array) : -1;
			if (n > 0) {
				// The engine's buffer is replaced by this fresh array rather than filled, so the
				// engine reads the text from arrBytes after the callback returns.
				pTextBuf.arrBytes = array;
				length.nValue = n;
			} else {
				length.nValue = 0;
				if (inputStream != null) {
					FileInputStream s = inputStream;
					inputStream = null;
					s.close();
				}
			}
		} catch (IOException e) {
		}
		return 0;
	}
}
