/*
 * Caches one chooser row's check box, name and avatar views together with the owning adapter.
 */
package com.alvovel.smalltool.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class FriendChooseViewHolder {
	final FriendChooseAdapter adapter;
	public CheckBox checkBox;
	public TextView nameText;
	public ImageView avatarImage;

	FriendChooseViewHolder(final FriendChooseAdapter friendChooseAdapter) {
		this.adapter = friendChooseAdapter;
	}

	// Package-visible entry to the private constructor
	FriendChooseViewHolder(final FriendChooseAdapter friendChooseAdapter, final byte accessMarker) {
		// Ignores the marker byte and builds the same holder as the one-argument constructor.
		this(friendChooseAdapter);
	}
}
