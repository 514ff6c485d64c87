/*
 * Caches an image bucket row's name, count, thumbnail and flag views, so ImageBucketAdapter can
 * reuse a row.
 */
package com.alvovel.smalltool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageBucketViewHolder {
	TextView nameText;
	TextView countText;
	ImageView thumbnailImage;
	ImageView flagImage;
	final ImageBucketAdapter adapter;
	ImageBucketViewHolder(ImageBucketAdapter adapter) {
		this.adapter = adapter;
	}
}
