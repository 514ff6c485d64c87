/*
 * Closes the image grid screen and leaves the shared selection list untouched, unlike the confirm
 * button.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

// 取消，关闭页面
final class CancelClickListener implements View.OnClickListener {
	final ImageGridActivity activity;

	CancelClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
