/*
 * Caches one row's name, address and check box views together with the owning LandmAdapter.
 */
package com.alvovel.smalltool.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

final class LandmAdapterViewHolder {
	final LandmAdapter adapter;
	TextView nameText;
	TextView addressText;
	CheckBox checkBox;

	LandmAdapterViewHolder(LandmAdapter adapter) {
		this.adapter = adapter;
	}
}
