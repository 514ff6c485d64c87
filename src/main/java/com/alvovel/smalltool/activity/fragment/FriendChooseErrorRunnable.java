/*
 * Shows, in a long toast, the message of an exception that happened while sending to the chosen
 * friends.
 */
package com.alvovel.smalltool.activity.fragment;

import android.widget.Toast;

final class FriendChooseErrorRunnable implements Runnable {
	final FriendChooseSendRunnable sendRunnable;
	private final Exception error;

	FriendChooseErrorRunnable(FriendChooseSendRunnable sendRunnable, Exception paramException) {
		this.sendRunnable = sendRunnable;
		this.error = paramException;
	}

	@Override
	public final void run() {
		// Posted to the main looper by the send runnable, so the toast is built on the UI thread.
		Toast.makeText(this.sendRunnable.fragment.activity, this.error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
