/*
 * Caches a map list row's near icon, avatar, name text and row layout, so FriendListMapAdapter can
 * rebind a recycled row without finding its views again.
 */
package com.alvovel.smalltool.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class FriendListMapViewHolder {

	ImageView nearIcon;
	ImageView avatarImage;
	TextView nameText;
	RelativeLayout itemLayout;

	final FriendListMapAdapter adapter;

	FriendListMapViewHolder(FriendListMapAdapter adapter) {
		this.adapter = adapter;
	}

	FriendListMapViewHolder(FriendListMapAdapter adapter, byte b) {
		this(adapter);
	}

}
