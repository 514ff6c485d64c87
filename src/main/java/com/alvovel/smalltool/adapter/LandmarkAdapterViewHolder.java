/*
 * Caches one landmark row's name, address and radio button views together with the owning
 * LandmarkAdapter.
 */
package com.alvovel.smalltool.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

final class LandmarkAdapterViewHolder {
	final LandmarkAdapter adapter;
	TextView nameText;
	TextView addressText;
	RadioButton radioButton;

	LandmarkAdapterViewHolder(LandmarkAdapter landmarkAdapter) {
		this.adapter = landmarkAdapter;
	}
}
