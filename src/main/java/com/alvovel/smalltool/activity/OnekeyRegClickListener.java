/*
 * On click, shows the loading overlay with a message chosen by intentType, then triggers the SMS
 * send.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

/**
 *	个人：一键注册，登录监听
 */
final class OnekeyRegClickListener implements View.OnClickListener {
	final VerificationLoginActivity activity;

	OnekeyRegClickListener(VerificationLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.loading_rl.setVisibility(View.VISIBLE);
		// intentType 1 shows the login wording and 2 shows the register-and-login wording; any
		// other value shows a generic request message.
		switch (activity.intentType) {
		case 1:
			activity.loading_title.setText("手机号校验中...稍后会自动完成登录");
			break;
		case 2:
			activity.loading_title.setText("手机号校验中...稍后会自动完成注册并登录");
			break;
		default:
			activity.loading_title.setText("数据请求中……");
			break;
		}
		activity.sendSMS();
		new OnekeyRegDelayedRunnable(this);
	}
}
