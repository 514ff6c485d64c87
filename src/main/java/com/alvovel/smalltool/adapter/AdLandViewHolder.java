/*
 * Caches one ad row's image, title and description views together with the owning AdLandAdapter.
 */
package com.alvovel.smalltool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AdLandViewHolder {
	final AdLandAdapter adapter;
	TextView descText;
	ImageView imageView;
	TextView titleText;

	AdLandViewHolder(final AdLandAdapter paramAdLandAdapter) {
		this.adapter = paramAdLandAdapter;
	}
}
