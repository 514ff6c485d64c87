/*
 * Feeds text to the engine in pieces. setText encodes the string with the platform default charset
 * and splits the bytes into 1024-byte chunks. Each engine callback hands over the next chunk, then
 * reports zero length once all chunks are used.
 */
package com.velvalia.ejttsplayer;

import com.velvalia.ejtts.ByteBuffer;
import com.velvalia.ejtts.ITTSInputTextProc;
import com.velvalia.ejtts.LongInt;

final class TextChunkInput implements ITTSInputTextProc {
	private int chunkSize;
	private String text;
	private int chunkIndex;
	private int chunkCount;
	private byte[][] chunks;
	private final String callbackName;
	private byte[] textBytes;

	TextChunkInput() {
		callbackName = "TextInputCB";
		chunkSize = 1024;
		chunkIndex = 0;
	}

	public final int setText(String aText) {
		text = aText;
		chunkIndex = 0;
		textBytes = text.getBytes();
		int size = textBytes.length;
		// There is always one more chunk than the number of full chunks: 2500 bytes give 3 chunks
		// of 1024, 1024 and 452, 2048 bytes give 3 with the last one empty, and empty text gives
		// one empty chunk.
		chunkCount = size / chunkSize + 1;
		chunks = new byte[chunkCount][];

		int index = 0;
		int offset = 0;
		for (; index < chunkCount; index++) {
			int length = offset + chunkSize;

			if (length >= size) {
				length = size;
			}
			chunks[index] = new byte[length - offset];
			System.arraycopy(textBytes, offset, chunks[index], 0, length - offset);
			offset = length;
		}

		return 0;
	}

	public final String getText() {
		return text;
	}

	@Override
	public final int callBackProc(ByteBuffer pTextBuf, LongInt length) {
		if (chunkIndex < chunkCount) {
			byte[] chunk = chunks[chunkIndex];
			int chunkSize = chunk.length;
			// pTextBuf.arrBytes must hold at least 1024 bytes, or arraycopy throws.
			System.arraycopy(chunk, 0, pTextBuf.arrBytes, 0, chunkSize);
			length.nValue = chunkSize;
		} else {
			length.nValue = 0;
		}

		// chunkIndex is reset by setText, so new text is read from the start.
		chunkIndex++;
		return 0;
	}
}
