/*
 * Closes the photo album screen by finishing the activity on any click of the attached view.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

/**
 *	个人：关闭
 */
final class ShowPhotosCloseClickListener implements View.OnClickListener {
	final ShowPhotosActivity activity;

	ShowPhotosCloseClickListener(ShowPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
