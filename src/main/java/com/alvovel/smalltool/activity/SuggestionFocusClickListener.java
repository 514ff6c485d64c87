/*
 * On click, gives the web view focus, both normally and as touch focus, so that it can take input.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

final class SuggestionFocusClickListener implements View.OnClickListener {
	final SuggestionActivity activity;

	SuggestionFocusClickListener(SuggestionActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(View v) {
        activity.mWebView.requestFocus();
        activity.mWebView.requestFocusFromTouch();
    }
}
