/*
 * Caches one nearby row's text and image views together with the owning adapter. Only the
 * two-argument constructor can be reached from outside the class.
 */
package com.alvovel.smalltool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NearListViewHolder {
	final NearListAdapter adapter;
	TextView titleText;
	TextView addressText;
	TextView timeText;
	TextView statusText;
	ImageView avatarImage;
	ImageView statusImage;
	ImageView actionImage;

	private NearListViewHolder(NearListAdapter nearListAdapter) {
		this.adapter = nearListAdapter;
	}

	// Package-visible entry to the private constructor
	NearListViewHolder(NearListAdapter nearListAdapter, byte accessMarker) {
		// The marker byte is ignored; construction is the same as the private one-argument form.
		this(nearListAdapter);
	}
}
