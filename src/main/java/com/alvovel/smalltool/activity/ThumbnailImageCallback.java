/*
 * Image-load callback that puts a bitmap with corners rounded to a radius of 10 on the view under
 * imageView that is tagged with the loaded path.
 */
package com.alvovel.smalltool.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

final class ThumbnailImageCallback implements ImageCallback {
	final MainActivity activity;
	private final ImageView imageView;

	ThumbnailImageCallback(MainActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void loadImage(Drawable drawable, String path) {
		// If no view at or under imageView still carries that path as its tag, the bitmap is
		// discarded rather than shown on an unrelated view.
		ImageView im = (ImageView) imageView.findViewWithTag(path);
		if (im != null) {
			// The drawable must be a BitmapDrawable; any other Drawable type makes this cast throw
			// ClassCastException.
			Bitmap tear = ((BitmapDrawable) drawable).getBitmap();
			im.setImageBitmap(Tool.toRoundCorner(tear, 10));
		}
	}
}
