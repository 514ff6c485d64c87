/*
 * Delivers a loaded avatar to the new-friend list, finding the target image view by tag and
 * rounding the bitmap with radius 10.
 */
package com.alvovel.smalltool.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

final class FriendContactsImageCallback implements ImageCallback {
	final FriendContactsAdapter adapter;

	FriendContactsImageCallback(final FriendContactsAdapter paramFriendContactsAdapter) {
		this.adapter = paramFriendContactsAdapter;
	}

	public final void loadImage(Drawable drawable, String imgTag) {
		ImageView imageView = (ImageView) adapter.lv_newFriend.findViewWithTag(imgTag);
		if (imageView != null) {
			// The cast needs the loader to deliver a BitmapDrawable; any other drawable type
			// throws ClassCastException.
			imageView.setImageBitmap(Tool.toRoundCorner(((BitmapDrawable) drawable).getBitmap(), 10));
		}
	}
}
