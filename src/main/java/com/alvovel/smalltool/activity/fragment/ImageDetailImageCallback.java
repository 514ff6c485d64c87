package com.alvovel.smalltool.activity.fragment;

import android.graphics.drawable.Drawable;

import com.alvovel.smalltool.utils.image.ImageUtil;

final class ImageDetailImageCallback implements ImageUtil.ImageCallback {
	final ImageDetailFragment fragment;

	ImageDetailImageCallback(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void loadImage(Drawable paramDrawable, String paramString) {
		// The key argument is ignored. Each loaded image replaces the one shown.
		this.fragment.mImageView.setImageDrawable(paramDrawable);
	}
}
