/*
 * Click handler that gives the activity's mWebView focus, calling requestFocus and then
 * requestFocusFromTouch so it also takes focus in touch mode.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class AboutFocusListener implements OnClickListener {
	final AboutActivity activity;

	AboutFocusListener(AboutActivity aboutActivity) {
		activity = aboutActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.mWebView.requestFocus();
		activity.mWebView.requestFocusFromTouch();
	}
}
