/*
 * Puts a downloaded head image onto the detail screen's avatar with rounded corners, once the
 * image has finished loading.
 */
package com.alvovel.smalltool.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil;

final class FriendHeadImageCallback implements ImageUtil.ImageCallback {
	final FriendDetailActivity activity;

	FriendHeadImageCallback(FriendDetailActivity activity) {
		this.activity = activity;
	}

	public final void loadImage(Drawable drawable, String imageUrl) {
		// findViewWithTag also matches the view itself, so the result is non-null only while
		// iv_head is still tagged with this URL. A late result for an older URL is dropped.
		ImageView imageView = (ImageView) this.activity.iv_head.findViewWithTag(imageUrl);
		if (imageView != null) {
			// The drawable must be a BitmapDrawable; the bitmap goes to Tool.toRoundCorner with
			// 10.
			this.activity.iv_head.setImageBitmap(Tool.toRoundCorner(((BitmapDrawable) drawable).getBitmap(), 10));
		}
	}
}
