/*
 * Caches one landmark search row's name, address and radio button views together with the owning
 * LandmarkSearchAdapter.
 */
package com.alvovel.smalltool.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

final class LandmarkSearchViewHolder {
	final LandmarkSearchAdapter adapter;
	TextView nameText;
	TextView addressText;
	RadioButton radioButton;

	LandmarkSearchViewHolder(final LandmarkSearchAdapter paramLandmarkSearchAdapter) {
		this.adapter = paramLandmarkSearchAdapter;
	}
}
