/*
 * Delivers a loaded thumbnail to an image callback and is posted to the cache handler, so
 * imageLoad runs on that handler's thread.
 */
package com.alvovel.smalltool.utils;

import android.widget.ImageView;

final class ThumbCallbackTask implements Runnable {
	private final BitmapCache.ImageCallback callback;
	private final ImageView imageView;
	private final String url;
	final ThumbLoadThread thumbThread;

	ThumbCallbackTask(ThumbLoadThread thumbThread, BitmapCache.ImageCallback callback, ImageView imageView, String url) {
		this.thumbThread = thumbThread;
		this.callback = callback;
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	public void run() {
		// Reads the bitmap from the thread when this runs, after the thread has assigned it.
		callback.imageLoad(imageView, thumbThread.bitmap, url);
	}
}
