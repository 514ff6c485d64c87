package com.alvovel.smalltool.activity;

import cn.smssdk.SMSSDK;

final class SmsVerifyCodeReadListener implements SMSSDK.VerifyCodeReadListener {
	final SmsEventHandler2 handler;

	SmsVerifyCodeReadListener(SmsEventHandler2 handler) {
		this.handler = handler;
	}

	@Override
	public final void onReadVerifyCode(String verifycode) {
		// Fills the field only; it does not submit the code itself.
		handler.activity.editValidation.setText(verifycode);
	}
}
