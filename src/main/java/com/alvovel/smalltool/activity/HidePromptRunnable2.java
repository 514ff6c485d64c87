package com.alvovel.smalltool.activity;

import android.view.View;

/**
 * Hides the registration prompt text.
 */
final class HidePromptRunnable2 implements Runnable {
	final RegistActivity activity;
	HidePromptRunnable2(RegistActivity registActivity) {
		activity = registActivity;
	}
	public void run() {
		activity.tv_regist_prompt.setVisibility(View.GONE);
	}
}
