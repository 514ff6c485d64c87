/*
 * Runnable bound to one RegistActivity, whose run takes that activity's prompt view out of the
 * layout.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

/**
 * Hides the registration prompt text.
 */
final class RegistHidePromptRunnable implements Runnable {
	final RegistActivity activity;
	RegistHidePromptRunnable(RegistActivity registActivity) {
		activity = registActivity;
	}
	public void run() {
		// GONE, unlike INVISIBLE, also frees the space the view took in the layout.
		activity.tv_regist_prompt.setVisibility(View.GONE);
	}
}
