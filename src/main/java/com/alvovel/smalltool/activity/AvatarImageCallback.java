/*
 * Image-load callback that shows a downloaded avatar as a bitmap with its corners rounded to a
 * radius of 10.
 */
package com.alvovel.smalltool.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

final class AvatarImageCallback implements ImageCallback {
	final MainActivity activity;
	private final ImageView imageView;

	AvatarImageCallback(MainActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void loadImage(Drawable drawable, String path) {
		// The lookup by tag checks that a view tagged with the loaded path still exists at or
		// under imageView. If no view carries that tag any more, the image is dropped.
		ImageView im = (ImageView) imageView.findViewWithTag(path);
		if (im != null) {
			// The drawable must be a BitmapDrawable; any other Drawable type makes this cast throw
			// ClassCastException.
			imageView.setImageBitmap(Tool.toRoundCorner(
					((BitmapDrawable) drawable).getBitmap(), 10));
		}
	}

}
