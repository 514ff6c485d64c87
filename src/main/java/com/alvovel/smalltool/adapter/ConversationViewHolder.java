/*
 * Caches one conversation row's avatar, badge, name, time and content views together with the
 * owning adapter.
 */
package com.alvovel.smalltool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ConversationViewHolder {
	final ConversationAdapter adapter;
	public TextView contentText;
	public ImageView avatarImage;
	ImageView badgeImage;
	public TextView timeText;
	public TextView nameText;

	ConversationViewHolder(final ConversationAdapter conversationAdapter) {
		this.adapter = conversationAdapter;
	}

	// Package-visible entry to the private constructor
	ConversationViewHolder(final ConversationAdapter conversationAdapter, final byte accessMarker) {
		// Ignores the marker byte and delegates to the one-argument constructor, so both forms
		// build identical holders.
		this(conversationAdapter);
	}
}
