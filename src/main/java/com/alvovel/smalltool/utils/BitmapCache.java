/*
 * Caches decoded album thumbnails in memory by path and hands them to an ImageCallback. A hit is
 * delivered at once. A miss clears the view and starts a ThumbLoadThread, which is given this
 * cache, both paths, the key, the callback and the view.
 */
package com.alvovel.smalltool.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.image.Bimp;

import java.io.IOException;

/**
 * 相册缩略图: 从图片文件读出(有缩略图用缩略图, 否则把原图缩小), 按路径存在内存中,
 * 读好后在主线程交给 ImageCallback
 */
public class BitmapCache {
	final String TAG = getClass().getSimpleName();
	Handler handler = new Handler(Looper.getMainLooper());

	// 路径 -> 图片, 最多占可用内存的 1/8
	private LruCache<String, Bitmap> imageCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			// Counts bytes, so the maxMemory/8 limit is a byte budget; a 64 MB heap limit gives 8
			// MB.
			return bitmap.getByteCount();
		}
	};

	public void put(String path, Bitmap bmp) {
		if (bmp != null) {
			imageCache.put(path, bmp);
		}
	}

	public Bitmap revitionImageSize(String path) throws IOException {
		return Bimp.revitionImageSize(path);
	}

	/**
	 * 显示图片: 内存中有就直接回调, 否则先清空 ImageView, 在线程中读出后回调; 回调的参数是 sourcePath
	 */
	public void displayBmp(ImageView iv, String thumbPath, String sourcePath, ImageCallback callback) {
		if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
			Log.e(TAG, "no paths pass in");
			return;
		}
		boolean isThumb = !TextUtils.isEmpty(thumbPath);
		// The thumbnail path is the preferred key; the source path is used only when there is no
		// thumbnail.
		String key = isThumb ? thumbPath : sourcePath;
		Bitmap bmp = imageCache.get(key);
		if (bmp != null) {
			// A hit runs the callback on the caller's thread, and with no callback nothing further
			// happens.
			if (callback != null) {
				callback.imageLoad(iv, bmp, sourcePath);
			}
			return;
		}
		iv.setImageBitmap(null);
		new ThumbLoadThread(this, isThumb, thumbPath, sourcePath, key, callback, iv).start();
	}

	public interface ImageCallback {
		public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
	}
}
