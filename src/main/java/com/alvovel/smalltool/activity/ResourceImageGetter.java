/*
 * Resolves image sources in HTML text as numeric drawable resource ids, loading each from the
 * activity's resources.
 */
package com.alvovel.smalltool.activity;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class ResourceImageGetter implements Html.ImageGetter {
	final FriendConstantActivity activity;

	ResourceImageGetter(FriendConstantActivity activity) {
		this.activity = activity;
	}

	public final Drawable getDrawable(String source) {
		// The source must be a decimal integer; text such as a URL throws NumberFormatException.
		int resId = Integer.parseInt(source);
		Drawable drawable = this.activity.getResources().getDrawable(resId);
		// Html needs bounds set on the drawable; without them it would draw at zero size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
}
