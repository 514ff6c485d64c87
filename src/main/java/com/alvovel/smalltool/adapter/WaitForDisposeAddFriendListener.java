/*
 * Click handler that hands the pending request bean captured at construction to the adapter's
 * addFriend, ignoring the clicked view.
 */
package com.alvovel.smalltool.adapter;

import android.view.View;

import com.alvovel.smalltool.bean.WaitForDisposeBean;

final class WaitForDisposeAddFriendListener implements View.OnClickListener {
	final WaitForDisposeAdapter adapter;
	private final WaitForDisposeBean bean;

	WaitForDisposeAddFriendListener(final WaitForDisposeAdapter paramWaitForDisposeAdapter, final WaitForDisposeBean paramClaWaitForDisposeBean) {
		this.adapter = paramWaitForDisposeAdapter;
		this.bean = paramClaWaitForDisposeBean;
	}

	public final void onClick(View paramView) {
		// The same bean is used on every click, so the listener must be rebuilt when the row is
		// rebound.
		this.adapter.addFriend(this.bean);
	}
}
