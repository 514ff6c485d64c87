/*
 * Resolves an image source in HTML text as a resource id and returns that drawable, sized to its
 * intrinsic width and height.
 */
package com.alvovel.smalltool.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class FriendAddressImageGetter implements Html.ImageGetter {
	final FriendAddressAdapter adapter;

	FriendAddressImageGetter(final FriendAddressAdapter paramFriendAddressAdapter) {
		this.adapter = paramFriendAddressAdapter;
	}

	public final Drawable getDrawable(String paramString) {
		// The source string must be a decimal integer; anything else makes parseInt throw
		// NumberFormatException.
		int id = Integer.parseInt(paramString);
		Drawable drawable = adapter.mContext.getResources().getDrawable(id);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
}
