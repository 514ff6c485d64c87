/*
 * Delivers a loaded image to the nearby list. It finds the image view tagged with imgTag and sets
 * the drawable as given, without rounding.
 */
package com.alvovel.smalltool.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

final class NearListImageCallback implements ImageCallback {
	final NearListAdapter adapter;

	NearListImageCallback(final NearListAdapter paramNearListAdapter) {
		this.adapter = paramNearListAdapter;
	}

	public final void loadImage(Drawable drawable, String imgTag) {
		ImageView imageView = (ImageView) adapter.lv_near.findViewWithTag(imgTag);
		// A missing view, such as a row recycled under another tag, means the image is skipped.
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}
}
