/*
 * Holds the grid cell's image view so FriendFootAdapter can reuse it.
 */
package com.alvovel.smalltool.adapter;

import android.widget.ImageView;

final class FriendFootViewHolder {
	ImageView imageView;
	
	final FriendFootAdapter adapter;
	
	FriendFootViewHolder ( FriendFootAdapter adapter ) {
		this.adapter = adapter;
	}
}
