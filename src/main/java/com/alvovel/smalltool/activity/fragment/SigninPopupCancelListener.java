/*
 * Closes the photo popup without doing anything else.
 */
package com.alvovel.smalltool.activity.fragment;

import android.view.View;

final class SigninPopupCancelListener implements View.OnClickListener {
	final SigninFragment.PopupWindows popupWindows;

	SigninPopupCancelListener(SigninFragment.PopupWindows popupWindows) {
		this.popupWindows = popupWindows;
	}

	@Override
	public final void onClick(View paramView) {
		this.popupWindows.dismiss();
	}
}
