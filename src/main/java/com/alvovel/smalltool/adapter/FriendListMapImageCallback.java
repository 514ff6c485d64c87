package com.alvovel.smalltool.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

/**
 * a {@link ImageCallback} implement for loadBitmap. we will find the imagview
 * in the list by its tag, and then show the bitmap with round corners when it
 * is download.
 * 
 * @see ImageUtil
 * @see ImageCallback
 * @see ImageUtil#loadBitmap(Context, String, String, ImageCallback)
 * @see ImageUtil#getDrawableByFile(Context, String)
 * 
 */
final class FriendListMapImageCallback implements ImageCallback {

	FriendListMapImageCallback(FriendListMapAdapter adapter) {
		this.adapter = adapter;
	}

	final FriendListMapAdapter adapter;

	/**
	 * Rounds with radius 15, not the 10 used for the friend list. result must be a BitmapDrawable,
	 * and nothing happens when no view in lv_map carries the url tag.
	 */
	@Override
	public final void loadImage(Drawable result, String url) {
		ImageView imageView = (ImageView) adapter.lv_map
				.findViewWithTag(url);
		if (imageView != null) {
			BitmapDrawable drawable = (BitmapDrawable) result;
			imageView.setImageBitmap(Tool.toRoundCorner(drawable.getBitmap(), 15));
		}
	}
}
