/*
 * Caches a friend list row's three text views and six icon views, so FriendListAdapter can rebind
 * a recycled row without finding each view again.
 */
package com.alvovel.smalltool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FriendListViewHolder {
	TextView nameText;
	TextView distanceText;
	TextView placeText;
	ImageView nearIcon;
	ImageView nearFlagIcon;
	ImageView avatarImage;
	ImageView stealthIcon;
	ImageView extraIcon;
	ImageView needShowIcon;
	final FriendListAdapter adapter;
	FriendListViewHolder(FriendListAdapter adapter) {
		this.adapter = adapter;
	}

	FriendListViewHolder(FriendListAdapter adapter, byte b) {
		this(adapter);
	}
}
