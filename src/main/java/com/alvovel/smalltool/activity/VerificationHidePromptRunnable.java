/*
 * Hides the verification prompt text view when run, so it can be posted to a handler.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

final class VerificationHidePromptRunnable implements Runnable {
	final VerificationLoginActivity activity;
	
	VerificationHidePromptRunnable(VerificationLoginActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void run() {
        activity.tv_ver_prompt.setVisibility(View.GONE);
    }
}
