/*
 * Dialog button handler for the landmark search list that only closes the dialog, changing neither
 * the list nor the adapter's id.
 */
package com.alvovel.smalltool.adapter;

import android.content.DialogInterface;

final class LandmarkDialogDismissListener implements DialogInterface.OnClickListener {
	final LandmarkSearchAdapter adapter;

	LandmarkDialogDismissListener(final LandmarkSearchAdapter paramLandmarkSearchAdapter) {
		this.adapter = paramLandmarkSearchAdapter;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
