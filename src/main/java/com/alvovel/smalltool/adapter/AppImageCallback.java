/*
 * Applies a finished image load to the matching image in the app list, which it finds by tag when
 * the load completes.
 */
package com.alvovel.smalltool.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

final class AppImageCallback implements ImageCallback {
	final AppAdapter adapter;

	AppImageCallback(final AppAdapter paramAppAdapter) {
		this.adapter = paramAppAdapter;
	}

	public final void loadImage(Drawable drawable, String imgTag) {
		// The lookup happens at delivery time, so if no view carries the tag any longer, as after
		// recycling, the image is skipped.
		ImageView imageView = (ImageView) adapter.lv_app.findViewWithTag(imgTag);
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}
}
