/*
 * Closes the loading dialog on any key event and returns true, so the dialog treats every key,
 * including back, as already handled.
 */
package com.alvovel.smalltool.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SuggestionKeyListener implements DialogInterface.OnKeyListener {
	final SuggestionActivity activity;

	SuggestionKeyListener(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		activity.closeLoadingDialog();
		return true;
	}
}
