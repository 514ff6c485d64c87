/*
 * Opens the photo album screen from the popup and then closes the popup.
 */
package com.alvovel.smalltool.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.alvovel.smalltool.activity.ShowPhotosActivity;

final class SigninPopupShowPhotosListener implements View.OnClickListener {
	final SigninFragment.PopupWindows popupWindows;

	SigninPopupShowPhotosListener(SigninFragment.PopupWindows popupWindows) {
		this.popupWindows = popupWindows;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = new Intent(this.popupWindows.fragment.activity,
				ShowPhotosActivity.class);
		// Started through the fragment, so any result would go to the fragment rather than the
		// activity.
		this.popupWindows.fragment.startActivity(localIntent);
		this.popupWindows.dismiss();
	}
}
