/*
 * Shows an SMS SDK error message as a toast, using the login activity's application context. It is
 * built to be posted to the UI thread.
 */
package com.alvovel.smalltool.activity;

import com.alvovel.smalltool.utils.Tool;

final class ToastMessageRunnable implements Runnable {
	final SmsEventHandler handler; 
	private final String message;
	ToastMessageRunnable(SmsEventHandler handler,String message)
	{
		this.handler = handler;
		this.message = message;
	}
	@Override
	public void run() {
		Tool.toast(handler.activity.getApplicationContext(),
				message);
	}
}
