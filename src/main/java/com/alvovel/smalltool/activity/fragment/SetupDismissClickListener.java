/*
 * Click handler that dismisses the fragment's selection dialog and then closes its menu, with no
 * other action.
 */
package com.alvovel.smalltool.activity.fragment;

import android.view.View;

final class SetupDismissClickListener implements View.OnClickListener {
	
	final SetupFragment fragment;

	SetupDismissClickListener(SetupFragment setupfragment) {
		fragment = setupfragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.selectDialog.dismiss();
		fragment.closeMenu();
	}
}
