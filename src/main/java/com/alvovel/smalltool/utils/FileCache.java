/*
 * Chooses the voice directory, creates it on demand, and builds file names inside it. External
 * storage is used when it is mounted, and the app cache otherwise.
 */
package com.alvovel.smalltool.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 聊天语音文件的位置: 有SD卡时 /zhaoniya/chat/, 否则应用缓存目录下的 chat/
 */
public class FileCache {

	private static File getChatDir(Context context) {
		File dir;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = new File(Environment.getExternalStorageDirectory(), "zhaoniya/chat");
		} else {
			dir = new File(context.getCacheDir(), "chat");
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/** 语音文件, name 为文件名(给出路径时取其文件名) */
	public static File getChatFile(String name, Context context) {
		// Keeps only the last name part, so x/y/a.mp3 becomes a.mp3 in this directory.
		return new File(getChatDir(context), new File(name).getName());
	}

	/** 网址的语音下载后存为网址的 MD5 文件名; 还没有下载时为 null */
	public static File getCachedChatFile(String url, Context context) {
		File file = getChatFile(Util.md5(url), context);
		return file.exists() ? file : null;
	}
}
