/*
 * Posted to the UI thread after an SMS code is verified. It calls the login request with fixed
 * arguments and prints any exception.
 */
package com.alvovel.smalltool.activity;

final class SendRequestRunnable implements Runnable {

	final SmsEventHandler handler;

	SendRequestRunnable(SmsEventHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			handler.activity.sendRequest(false, "000000");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
