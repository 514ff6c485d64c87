package com.alvovel.smalltool.adapter;

import android.widget.TextView;

/**
 * Holds the name and location views of one FriendAdapter row.
 */
final class FriendViewHolder {
	TextView nameText;
	TextView locationText;
}
