package com.alvovel.smalltool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one QQListAdapter row: a group row uses nameText and indicatorView, a child
 * row nameText and placeText.
 */
final class QQViewHolder {
	TextView nameText;
	TextView placeText;
	ImageView indicatorView;
}
