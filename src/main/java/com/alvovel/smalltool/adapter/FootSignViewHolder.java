/*
 * Caches the views of one FootSignAdapter row, including a nested grid view, an arrow image, a
 * footer layout and four text views.
 */
package com.alvovel.smalltool.adapter;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class FootSignViewHolder {
	  final FootSignAdapter adapter;
	  ImageView arrowImage;
	  ImageView iconImage;
	  GridView gridView;
	  TextView countText;
	  TextView durationText;
	  LinearLayout footerLayout;
	  TextView titleText;
	  TextView subtitleText;

	  FootSignViewHolder(final FootSignAdapter paramFootSignAdapter) {
	    this.adapter = paramFootSignAdapter;
	  }
	}
