/*
 * Caches one grid cell's avatar image and action button together with the owning
 * FriendConsAdapter.
 */
package com.alvovel.smalltool.adapter;

import android.widget.Button;
import android.widget.ImageView;

final class FriendConsViewHolder {
	final FriendConsAdapter adapter;
	Button actionButton;
	ImageView avatarImage;

	FriendConsViewHolder(final FriendConsAdapter paramFriendConsAdapter) {
		this.adapter = paramFriendConsAdapter;
	}
}
