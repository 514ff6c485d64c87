/*
 * Click handler for the login option that shows the fragment's dialog when the user is logged in.
 */
package com.alvovel.smalltool.activity.fragment;

import android.view.View;

final class SetupLoginClickListener implements View.OnClickListener {
	
	final SetupFragment fragment;

	SetupLoginClickListener(SetupFragment setupfragment) {
		fragment = setupfragment;
	}

	@Override
	public final void onClick(View view) {
		if (fragment.isLogin()) {
			fragment.showDialog();
		} else {
			// The menu closes first, and the SetupMenuRunnable with code 6 runs 500 ms later on
			// the fragment's handler.
			fragment.closeMenu();
			fragment.handler.postDelayed(new SetupMenuRunnable(fragment, 6), 500L);
		}
	}
}
