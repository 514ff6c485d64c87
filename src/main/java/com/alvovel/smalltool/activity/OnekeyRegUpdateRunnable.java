/*
 * Wraps the activity's onekeyregUpdateRequest as a Runnable so it can be posted to a handler or
 * thread.
 */
package com.alvovel.smalltool.activity;

final class OnekeyRegUpdateRunnable implements Runnable {
	final VerificationLoginActivity activity;
	
	OnekeyRegUpdateRunnable(VerificationLoginActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void run() {
        activity.onekeyregUpdateRequest();
    }
}
