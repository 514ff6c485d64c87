/*
 * Puts a loaded bitmap on a grid image view only when the view's tag still equals the URL passed
 * as params[0]. This keeps a recycled cell from showing another item's image.
 */
package com.alvovel.smalltool.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.BitmapCache.ImageCallback;

final class ImageGridImageCallback implements ImageCallback {

	final ImageGridAdapter adapter;

	ImageGridImageCallback(ImageGridAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
		if (imageView != null && bitmap != null) {
			if (params[0] != null) {
				String url = (String) params[0];
				// A null tag makes equals false, so the view is left unchanged.
				if (url.equals((String) imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				} 
			} 
		}
	}
}
