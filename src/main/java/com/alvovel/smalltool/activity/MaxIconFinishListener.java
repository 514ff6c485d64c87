/*
 * Click handler that calls finish on the MaxIconActivity it holds whenever the view is clicked.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class MaxIconFinishListener implements OnClickListener {
	final MaxIconActivity activity;
	MaxIconFinishListener(MaxIconActivity maxIconActivity) {
		activity = maxIconActivity;
	}
	public final void onClick(View view) {
		activity.finish();
	}
}
