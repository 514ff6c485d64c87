/*
 * Turns the src of img tags in HTML text into drawables from the fragment's resources.
 */
package com.alvovel.smalltool.activity.fragment;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class SigninImageGetter implements Html.ImageGetter {
	final SigninFragment fragment;

	SigninImageGetter(SigninFragment fragment) {
		this.fragment = fragment;
	}

	// The image source is a drawable resource id written as a number.
	@Override
	public final Drawable getDrawable(String paramString) {
		// A src that is not a whole number throws NumberFormatException.
		int resId = Integer.parseInt(paramString);
		Drawable localDrawable = this.fragment.getResources().getDrawable(resId);
		// Bounds are set to the intrinsic size because a drawable without bounds has zero size in
		// the text.
		localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(),
				localDrawable.getIntrinsicHeight());
		return localDrawable;
	}
}
