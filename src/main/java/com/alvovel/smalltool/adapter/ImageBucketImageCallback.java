package com.alvovel.smalltool.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.BitmapCache.ImageCallback;

/**
 * shows the loaded bitmap if the imageview's tag still matches the first
 * param, otherwise logs an error
 */
final class ImageBucketImageCallback implements ImageCallback {

	ImageBucketImageCallback(ImageBucketAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	final ImageBucketAdapter adapter;

	@Override
	public final void imageLoad(ImageView imageView, Bitmap bitmap,
			Object... params) {
		// params[0] must be the url the view was tagged with when loading began. A mismatch means
		// the view now shows another bucket, so the bitmap is discarded and logged.
		if (imageView != null && bitmap != null) {
			String url = (String) params[0];
			if (url != null && url.equals((String) imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			} else {
				Log.e(adapter.TAG, "callback, bmp not match");
			}
		} else {
			Log.e(adapter.TAG, "callback, bmp null");
		}
	}
}
