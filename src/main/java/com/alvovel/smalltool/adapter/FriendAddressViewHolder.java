/*
 * Caches one address row's name view together with the owning FriendAddressAdapter.
 */
package com.alvovel.smalltool.adapter;

import android.widget.TextView;

final class FriendAddressViewHolder {
	final FriendAddressAdapter adapter;

	TextView nameText;

	FriendAddressViewHolder(final FriendAddressAdapter paramFriendAddressAdapter) {
		this.adapter = paramFriendAddressAdapter;
	}
}
