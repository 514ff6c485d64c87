/*
 * Delivers a loaded avatar to the conversation list. The image view found by tag gets the bitmap
 * rounded with radius 15, and the same rounded bitmap is stored as a string icon on a conversation
 * entry.
 */
package com.alvovel.smalltool.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

final class ConversationImageCallback implements ImageCallback {
	final ConversationAdapter adapter;

	ConversationImageCallback(final ConversationAdapter paramConversationAdapter) {
		this.adapter = paramConversationAdapter;
	}

	public final void loadImage(Drawable drawable, String imgTag) {
		ImageView imageView = (ImageView) this.adapter.lv_converstion.findViewWithTag(imgTag);
		if (imageView != null) {
			imageView.setImageBitmap(Tool.toRoundCorner(((BitmapDrawable) drawable).getBitmap(), 15));
			// The entry is chosen by the adapter's currentPosition at delivery time, not from the
			// tag.
			Conversation conversation = (Conversation) adapter.mListData.get(this.adapter.currentPosition);
			conversation.setIcon(this.adapter.convertIconToString(Tool.toRoundCorner(((BitmapDrawable) drawable).getBitmap(), 15)));
		}
	}
}
