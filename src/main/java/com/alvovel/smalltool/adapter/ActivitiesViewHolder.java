/*
 * Caches the image view and three text views of one activities row, together with the adapter that
 * created it.
 */
package com.alvovel.smalltool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ActivitiesViewHolder {
	final ActivitesAdapter adapter;
	ImageView imageView;
	TextView contentText;
	TextView timeText;
	TextView titleText;

	ActivitiesViewHolder(final ActivitesAdapter paramActivitesAdapter) {
		this.adapter = paramActivitesAdapter;
	}
}
