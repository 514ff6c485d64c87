/*
 * Closes the Helpnovice screen when the bound view is clicked.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

final class HelpnoviceBackClickListener implements View.OnClickListener {
	final Helpnovice activity;

	HelpnoviceBackClickListener(Helpnovice activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
