/*
 * Caches one grid row's title and two image views together with the owning ImageGridAdapter.
 */
package com.alvovel.smalltool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageGridViewHolder {
	final ImageGridAdapter adapter;
	TextView titleText;
	ImageView firstImage;
	ImageView secondImage;

	ImageGridViewHolder(ImageGridAdapter adatper) {
		this.adapter = adatper;
	}
}
