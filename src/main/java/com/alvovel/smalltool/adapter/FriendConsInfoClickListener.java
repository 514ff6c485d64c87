/*
 * Click handler that passes the row position and conversation captured at construction to the
 * adapter's showInfo.
 */
package com.alvovel.smalltool.adapter;

import android.view.View;

import com.alvovel.db.domain.Conversation;

final class FriendConsInfoClickListener implements View.OnClickListener {
	final FriendConsAdapter adapter;
	private final int position;
	private final Conversation conversation;

	FriendConsInfoClickListener(final FriendConsAdapter paramFriendConsAdapter, final int paramInt,
			final Conversation paramClaConversation) {
		this.adapter = paramFriendConsAdapter;
		this.position = paramInt;
		this.conversation = paramClaConversation;
	}

	public final void onClick(View paramView) {
		// Nothing is read from the clicked view; both values are fixed when the listener is
		// created.
		this.adapter.showInfo(this.position, this.conversation);
	}
}
