/*
 * Image-load callback for MaxIconActivity that puts a finished drawable into the view under icon
 * whose tag equals the url.
 */
package com.alvovel.smalltool.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

final class MaxIconImageCallback implements ImageCallback {
	final MaxIconActivity activity;

	MaxIconImageCallback(MaxIconActivity maxIconActivity) {
		activity = maxIconActivity;
	
	}

	@Override
	public final void loadImage(Drawable drawable,
			String url) {
		ImageView imageView = (ImageView) activity.icon.findViewWithTag(url);

		// If no view is tagged with this url, the result is dropped and the progress bar stays
		// visible.
		if (imageView != null) {

			activity.progressBar
					.setVisibility(View.INVISIBLE);
			imageView.setImageDrawable(drawable);
		}
	}
}
