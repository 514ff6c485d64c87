package com.alvovel.smalltool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FriendListViewHolder {
	TextView titleText;
	TextView timeText;
	TextView addressText;
	ImageView thumbImage;
	ImageView iconImage;
	ImageView avatarImage;
	ImageView actionImage;
	ImageView statusImage;
	ImageView badgeImage;
	final FriendListAdapter adapter;
	private FriendListViewHolder(FriendListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The byte argument is unused and only distinguishes this constructor from the private one.
	 */
	FriendListViewHolder(FriendListAdapter adapter, byte b) {
		this(adapter);
	}
}
