/*
 * Stand-in for the WeChat SDK's Log: writes to Android's log.
 */
package com.tencent.mm.sdk.platformtools;

public class Log {

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
