/*
 * Hides the login prompt bar when run, for use as a delayed task after a message is shown.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

// 隐藏提示消息
final class HidePromptRunnable implements Runnable {

	final LoginActivity activity;

	HidePromptRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.tv_login_prompt.setVisibility(View.GONE);
	}
}
