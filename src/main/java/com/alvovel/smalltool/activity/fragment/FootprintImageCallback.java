/*
 * Rounds a downloaded avatar and shows it, but only in the ImageView under the fragment's iv_head
 * whose tag equals the image key, so a view that has been given another tag meanwhile is left
 * alone.
 */
package com.alvovel.smalltool.activity.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil;

final class FootprintImageCallback implements ImageUtil.ImageCallback {
	final FootprintFragment fragment;

	FootprintImageCallback(FootprintFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void loadImage(Drawable paramDrawable, String paramString) {
		ImageView localImageView = (ImageView) this.fragment.iv_head
				.findViewWithTag(paramString);
		if (localImageView != null) {
			// The drawable must be a BitmapDrawable, or this cast throws ClassCastException.
			Bitmap sourceBitmap = ((BitmapDrawable) paramDrawable).getBitmap();
			Bitmap roundBitmap = Tool.toRoundBitmap(sourceBitmap);
			localImageView.setImageBitmap(roundBitmap);
		}
	}
}
