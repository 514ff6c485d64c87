/*
 * Starts taking a photo through the fragment, then closes the popup.
 */
package com.alvovel.smalltool.activity.fragment;

import android.view.View;

final class SigninPopupTakePhotoListener implements View.OnClickListener {
	final SigninFragment.PopupWindows popupWindows;

	SigninPopupTakePhotoListener(SigninFragment.PopupWindows popupWindows) {
		this.popupWindows = popupWindows;
	}

	@Override
	public final void onClick(View paramView) {
		this.popupWindows.fragment.photo();
		this.popupWindows.dismiss();
	}
}
