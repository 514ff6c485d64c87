/*
 * Closes ConversationActivity when the bound view is clicked.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final ConversationActivity activity;

	FinishClickListener(ConversationActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
