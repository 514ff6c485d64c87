/*
 * Sends the registration request once code submission succeeds; any exception is printed instead
 * of propagating out of the runnable.
 */
package com.alvovel.smalltool.activity;

final class SmsRegistRunnable implements Runnable {
	final VerificationSmsEventHandler handler;

	SmsRegistRunnable(VerificationSmsEventHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			handler.activity.sendRequestRegist();// 验证码成功提交后，请求注册
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
