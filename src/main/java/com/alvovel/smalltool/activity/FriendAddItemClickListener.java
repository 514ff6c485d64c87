/*
 * Acts on a tapped search result by its isuser value: 0 sends an invitation, 1 or 2 adds a friend.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.alvovel.db.domain.Conversation;

final class FriendAddItemClickListener implements AdapterView.OnItemClickListener {
	final FriendAddActivity activity;

	FriendAddItemClickListener(FriendAddActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// The tapped position is kept on the activity before either action runs.
		this.activity.positions = position;
		// The adapter must hold Conversation items; anything else fails this cast.
		Conversation conversation = (Conversation) ((Adapter) adapterView.getAdapter()).getItem(position);
		switch (conversation.getIsuser()) {
		case 0:
			this.activity.inviteFriend(conversation);
			return;
		case 1:
			this.activity.addFriend(conversation);
			return;
		case 2:
			this.activity.addFriend(conversation);
			return;
		// Any other isuser value leaves the tap without effect.
		default:
			break;
		}
	}
}
