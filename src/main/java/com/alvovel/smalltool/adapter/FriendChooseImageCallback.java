/*
 * Delivers a loaded avatar to the friend chooser list. The bitmap is rounded with radius 10 and
 * shown in grayscale unless the tag marks type 1.
 */
package com.alvovel.smalltool.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

final class FriendChooseImageCallback implements ImageUtil.ImageCallback {
	final FriendChooseAdapter adapter;

	FriendChooseImageCallback(final FriendChooseAdapter paramFriendChooseAdapter) {
		this.adapter = paramFriendChooseAdapter;
	}

	public final void loadImage(Drawable paramDrawable, String imgTag) {
		ImageView imgView = (ImageView) adapter.lv_choser.findViewWithTag(imgTag);
		if (imgView != null) {
			// The type is the second underscore-separated field of the tag. For example, "x_1"
			// shows color and "x_0" shows gray; a tag with no underscore throws.
			int type = Integer.parseInt(imgTag.split("_")[1]);
			Bitmap bitmap = Tool.toRoundCorner(((BitmapDrawable) paramDrawable)
					.getBitmap(), 10);
			if (type == 1) {
				imgView.setImageBitmap(bitmap);
			} else {
				imgView.setImageBitmap(Tool.toRoundCorner(ImageUtil.bitmap2Gray(bitmap), 10));
			}
		}
	}
}
