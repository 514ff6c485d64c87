package com.alvovel.smalltool.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

/**
 * a {@link ImageCallback} implement for loadBitmap. we will find the imagview
 * in the list by its tag, and then setImageDrawable when the bitmap is
 * download.
 * 
 * @see ImageUtil
 * @see ImageCallback
 * @see ImageUtil#loadBitmap(Context, String, String, ImageCallback)
 * @see ImageUtil#getDrawableByFile(Context, String)
 * 
 */
final class ActivitesImageCallback implements ImageCallback {

	ActivitesImageCallback(ActivitesAdapter adapter) {
		this.adapter = adapter;
	}

	final ActivitesAdapter adapter;

	/**
	 * Looks the view up in lv_activites by url as its tag. If no view still carries that tag, the
	 * drawable is dropped.
	 */
	@Override
	public final void loadImage(Drawable result, String url) {
		ImageView imageView = (ImageView) adapter.lv_activites
				.findViewWithTag(url);
		if (imageView != null) {
			imageView.setImageDrawable(result);
		}
	}
}
