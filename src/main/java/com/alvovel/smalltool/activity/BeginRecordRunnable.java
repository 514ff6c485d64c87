/*
 * Starts recording on FriendConstantActivity when run, but only if a start is still allowed.
 */
package com.alvovel.smalltool.activity;

final class BeginRecordRunnable implements Runnable {
	final FriendConstantActivity activity;

	BeginRecordRunnable(FriendConstantActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// VoiceRecordTouchListener clears canStart on a short press, so a run that arrives after
		// that does nothing.
		if (this.activity.canStart) {
			this.activity.beginRecord();
		}
	}
}
