/*
 * Opens the host's menu through the fragment's callback when the view is clicked.
 */
package com.alvovel.smalltool.activity.fragment;

import android.view.View;

final class ShareMenuClickListener implements View.OnClickListener {
	final ShareFragment fragment;

	ShareMenuClickListener(ShareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View paramView) {
		this.fragment.callback.Showmenu();
	}
}
