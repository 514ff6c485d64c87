/*
 * Click handler that closes the menu and dialog at once, then after 500 ms runs a
 * SetupMenuRunnable with code 8 on the fragment's handler.
 */
package com.alvovel.smalltool.activity.fragment;

import android.view.View;

final class SetupDelayedCloseClickListener implements View.OnClickListener {
	
	final SetupFragment fragment;

	SetupDelayedCloseClickListener(SetupFragment setupfragment) {
		fragment = setupfragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.closeMenu();
		fragment.selectDialog.dismiss();
		fragment.handler.postDelayed(new SetupMenuRunnable(fragment, 8),
				500L);
	}
}
