/*
 * Calls the login activity's update method when run, so the update can be posted as a task.
 */
package com.alvovel.smalltool.activity;

final class UpdateRunnable implements Runnable {

	final LoginActivity activity;

	UpdateRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.update();
	}
}
