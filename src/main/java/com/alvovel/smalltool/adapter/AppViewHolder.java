/*
 * Caches one app row's icon, action image, name and size views together with the owning
 * AppAdapter.
 */
package com.alvovel.smalltool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AppViewHolder {
	final AppAdapter adapter;
	ImageView actionImage;
	ImageView iconImage;
	TextView nameText;
	TextView sizeText;

	AppViewHolder(final AppAdapter paramAppAdapter) {
		this.adapter = paramAppAdapter;
	}
}
