/*
 * Caches one contact row's name, time, description and avatar views together with the owning
 * adapter.
 */
package com.alvovel.smalltool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FriendContactsViewHolder {
	final FriendContactsAdapter adapter;
	TextView nameText;
	TextView timeText;
	ImageView avatarImage;
	TextView descText;

	FriendContactsViewHolder(
			final FriendContactsAdapter friendContactsAdapter) {
		this.adapter = friendContactsAdapter;
	}

	// Package-visible entry to the private constructor
	FriendContactsViewHolder(final FriendContactsAdapter friendContactsAdapter,
			final byte accessMarker) {
		// Ignores the marker byte and delegates, so both constructors yield the same holder.
		this(friendContactsAdapter);
	}
}
