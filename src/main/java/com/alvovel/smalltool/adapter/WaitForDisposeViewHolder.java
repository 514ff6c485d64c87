/*
 * Caches one pending-request row's avatar, title and three action buttons together with the owning
 * adapter. Only the two-argument constructor can be reached from outside the class.
 */
package com.alvovel.smalltool.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class WaitForDisposeViewHolder {
	final WaitForDisposeAdapter adapter;
	Button agreeButton;
	Button deleteButton;
	ImageView avatarImage;
	Button refuseButton;
	TextView titleText;

	private WaitForDisposeViewHolder(final WaitForDisposeAdapter paramWaitForDisposeAdapter) {
		this.adapter = paramWaitForDisposeAdapter;
	}

	// Package-visible entry to the private constructor
	WaitForDisposeViewHolder(final WaitForDisposeAdapter paramWaitForDisposeAdapter, final byte accessMarker) {
		// The marker byte is ignored; the holder is built exactly as by the private constructor.
		this(paramWaitForDisposeAdapter);
	}
}
