/*
 * Shows the given text as a toast from the activity's application context; it is posted through
 * runOnUiThread so the toast is raised on the UI thread.
 */
package com.alvovel.smalltool.activity;

import com.alvovel.smalltool.utils.Tool;

final class SmsToastRunnable implements Runnable {
	private final String description;
	final VerificationSmsEventHandler handler;

	SmsToastRunnable(VerificationSmsEventHandler handler, String description) {
		this.handler = handler;
		this.description = description;
	}

	@Override
	public final void run() {
		Tool.toast(handler.activity.getApplicationContext(), description);
	}
}
