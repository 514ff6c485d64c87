/*
 * Resend handler that restarts the verification code flow on click.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

final class VerificationLoginSendClickListener implements android.view.View.OnClickListener{
	final VerificationLoginActivity activity;

	VerificationLoginSendClickListener(VerificationLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// 重新加载验证码线程: runnable
		activity.handler.post(activity.runnable);
		// post only queues the runnable, so it runs after this click returns, which is after
		// sendRequest has been called.
		activity.sendRequest(); // 重新加载验证码请求
	}
}
