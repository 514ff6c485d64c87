/*
 * Loads a thumbnail on a background thread, from the file path first or else through the cache's
 * resize method. It stores the result in the cache under cacheKey, then posts a ThumbCallbackTask
 * so the callback receives it through the cache handler.
 */
package com.alvovel.smalltool.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.alvovel.smalltool.activity.ShowPhotosActivity;

final class ThumbLoadThread extends Thread {
	/**
	 * Left package-visible so that ThumbCallbackTask can read the result.
	 */
	Bitmap bitmap;
	private final boolean fromFile;
	private final String filePath;
	private final String url;
	private final String cacheKey;
	private final BitmapCache.ImageCallback callback;
	private final ImageView imageView;
	final BitmapCache cache;

	ThumbLoadThread(BitmapCache cache, boolean fromFile, String filePath,
                    String url, String cacheKey, BitmapCache.ImageCallback callback,
                    ImageView imageView) {
		this.cache = cache;
		this.fromFile = fromFile;
		this.filePath = filePath;
		this.url = url;
		this.cacheKey = cacheKey;
		this.callback = callback;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		try {
			if (fromFile) {
				bitmap = BitmapFactory.decodeFile(filePath);
                // A null result from decoding the file falls back to resizing from url.
                if(bitmap == null) bitmap = cache.revitionImageSize(url);
			}
            else {
				bitmap = cache.revitionImageSize(url);
            }
		}
        catch (Exception e) {}
		// A null result is replaced by the static ShowPhotosActivity.bimap before caching.
		if(bitmap==null) bitmap= ShowPhotosActivity.bimap;
		Log.e(cache.TAG, "-------thumb------" + bitmap);

		cache.put(cacheKey, bitmap);
		if (callback != null) cache.handler.post(new ThumbCallbackTask(this, callback, imageView, url));
	}
}
