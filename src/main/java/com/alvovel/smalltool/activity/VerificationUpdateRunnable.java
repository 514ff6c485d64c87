/*
 * Runs the activity's update method, so it can be posted to a handler as a Runnable.
 */
package com.alvovel.smalltool.activity;

final class VerificationUpdateRunnable implements Runnable {
	final VerificationLoginActivity activity;
	
	VerificationUpdateRunnable(VerificationLoginActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void run() {
        activity.update();
    }
}
