/*
 * Delivers a loaded avatar into the grid image found by tag, with its corners rounded at radius
 * 10.
 */
package com.alvovel.smalltool.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

final class FriendConsImageCallback implements ImageCallback {
	final FriendConsAdapter adapter;

	FriendConsImageCallback(final FriendConsAdapter paramFriendConsAdapter) {
		this.adapter = paramFriendConsAdapter;
	}

	public final void loadImage(Drawable drawable, String imageUrl) {
		// Here the tag is the image URL. If no view carries it, as after recycling, the image is
		// dropped.
		ImageView imageView = (ImageView) adapter.gridview.findViewWithTag(imageUrl);
		if (imageView != null) {
			imageView.setImageBitmap(Tool.toRoundCorner(((BitmapDrawable) drawable).getBitmap(), 10));
		}
	}
}
