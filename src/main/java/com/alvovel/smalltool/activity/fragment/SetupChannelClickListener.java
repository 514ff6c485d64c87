/*
 * Click handler for the channel option that calls the fragment's channel action, then closes the
 * menu and dismisses the selection dialog.
 */
package com.alvovel.smalltool.activity.fragment;

import android.view.View;

final class SetupChannelClickListener implements View.OnClickListener {
	
	final SetupFragment fragment;

	SetupChannelClickListener(SetupFragment setupfragment) {
		fragment = setupfragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.channel();
		fragment.closeMenu();
		fragment.selectDialog.dismiss();
	}
}
