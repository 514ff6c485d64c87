/*
 * Wraps the platform Base64 codec to turn recorded voice bytes into message text and back.
 */
package com.alvovel.smalltool.utils;

import android.util.Base64;

/**
 * 语音消息的编码: 录音文件的字节与消息体文字互转
 */
public class Base64Utils {

	/** lineBreak 为 false 时整段不换行 */
	public static String encodeToString(byte[] data, boolean lineBreak) {
		return Base64.encodeToString(data, lineBreak ? Base64.DEFAULT : Base64.NO_WRAP);
	}

	public static byte[] decode(String str) {
		return Base64.decode(str, Base64.DEFAULT);
	}
}
