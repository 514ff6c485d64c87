package com.alvovel.smalltool.utils;

import android.content.ContentResolver;
import android.content.Context;

/**
 * 相册助手(单例), init 时取得读相册用的 ContentResolver
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	Context context;
	ContentResolver cr;

	private AlbumHelper() {
	}

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		if (this.context == null) {
			this.context = context;
			cr = context.getContentResolver();
		}
	}
}
