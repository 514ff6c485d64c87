/*
 * Click handler that passes the row position captured at construction to the adapter's showInfo,
 * ignoring the clicked view.
 */
package com.alvovel.smalltool.adapter;

import android.view.View;

final class LandmarkInfoClickListener implements View.OnClickListener {
	final LandmarkSearchAdapter adapter;
	private final int position;

	LandmarkInfoClickListener(final LandmarkSearchAdapter paramLandmarkSearchAdapter, final int paramInt) {
		this.adapter = paramLandmarkSearchAdapter;
		this.position = paramInt;
	}

	public final void onClick(View paramView) {
		this.adapter.showInfo(this.position);
	}
}
