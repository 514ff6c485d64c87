/*
 * Delivers a loaded avatar to the pending-request list, finding the target image view by tag and
 * rounding the bitmap with radius 10.
 */
package com.alvovel.smalltool.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

final class WaitForDisposeImageCallback implements ImageCallback {
	final WaitForDisposeAdapter adapter;

	WaitForDisposeImageCallback(final WaitForDisposeAdapter paramWaitForDisposeAdapter) {
		this.adapter = paramWaitForDisposeAdapter;
	}

	public final void loadImage(Drawable paramDrawable, String imgTag) {
		ImageView imageView = (ImageView) adapter.lv_new.findViewWithTag(imgTag);
		if (imageView != null) {
			// The cast needs a BitmapDrawable from the loader; any other drawable type throws
			// ClassCastException.
			imageView.setImageBitmap(Tool.toRoundCorner(((BitmapDrawable) paramDrawable).getBitmap(), 10));
		}
	}
}
