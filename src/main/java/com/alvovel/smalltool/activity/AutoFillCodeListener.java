/*
 * Takes a verification code read from an incoming SMS and writes it into the login screen's code
 * field, reaching the activity through the SMS event handler.
 */
package com.alvovel.smalltool.activity;

import cn.smssdk.SMSSDK;

final class AutoFillCodeListener implements SMSSDK.VerifyCodeReadListener {
	
	final SmsEventHandler handler;
	AutoFillCodeListener(SmsEventHandler handler)
	{
		this.handler = handler;
	}
	
	@Override
	public void onReadVerifyCode(String code) {
		// 监听到短信验证码后，自动填写验证码到登陆页面
		handler.activity.login_ver_psd.setText(code);
	}
}
