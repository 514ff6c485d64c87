/*
 * Fills the verification code field with the code read from an incoming SMS, so the user does not
 * have to type it.
 */
package com.alvovel.smalltool.activity;

import cn.smssdk.SMSSDK;

final class SmsVerifyCodeReadListener implements SMSSDK.VerifyCodeReadListener {
	final VerificationSmsEventHandler handler;

	SmsVerifyCodeReadListener(VerificationSmsEventHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onReadVerifyCode(String verifycode) {
		handler.activity.editValidation.setText(verifycode);
	}
}
