/*
 * Dialog confirm handler that dismisses the dialog, removes the chosen friend from the adapter
 * list and from the shared selection map, then refreshes the view.
 */
package com.alvovel.smalltool.adapter;

import android.content.DialogInterface;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.utils.Constant;

final class FriendConsDeleteListener implements DialogInterface.OnClickListener {
	final FriendConsAdapter adapter;
	private final int position;
	private final Conversation conversation;

	FriendConsDeleteListener(final FriendConsAdapter paramFriendConsAdapter, final int paramInt,
			final Conversation paramClaConversation) {
		this.adapter = paramFriendConsAdapter;
		this.position = paramInt;
		this.conversation = paramClaConversation;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		// Removal uses the position captured when the dialog was built, so the list must not have
		// shifted since then.
		this.adapter.mlist.remove(this.position);
		Constant.selectFriends.remove(this.conversation.getJid());
		this.adapter.notifyDataSetChanged();
	}
}
