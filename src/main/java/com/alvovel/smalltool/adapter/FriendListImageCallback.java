package com.alvovel.smalltool.adapter;

import android.graphics.Bitmap;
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
final class FriendListImageCallback implements ImageCallback {

	FriendListImageCallback(FriendListAdapter adapter) {
		this.adapter = adapter;
	}

	final FriendListAdapter adapter;

	/**
	 * result must be a BitmapDrawable, since it is cast to get the bitmap that is rounded with
	 * radius 10. Nothing happens if no row in lv_friend still carries the url tag.
	 */
	@Override
	public final void loadImage(Drawable result, String url) {
		ImageView imageView = (ImageView) adapter.lv_friend
				.findViewWithTag(url);
		if (imageView != null) {
			BitmapDrawable bmpDraw = (BitmapDrawable) result;
			Bitmap bmp = bmpDraw.getBitmap();
			imageView.setImageBitmap(Tool.toRoundCorner(bmp, 10));
		}
	}
}
