/*
 * Acts on a tapped contact by its isuser value: 0 sends an invitation, 1 adds the friend.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.alvovel.db.domain.Conversation;

final class FriendContactsItemClickListener implements AdapterView.OnItemClickListener {
	final FriendContactsActivity activity;

	FriendContactsItemClickListener(FriendContactsActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// The position is saved first so the activity knows which row the action concerns.
		this.activity.currentposition = position;
		Conversation conversation = (Conversation) ((Adapter) adapterView.getAdapter()).getItem(position);
		switch (conversation.getIsuser()) {
		case 0:
			this.activity.inviteFriend(conversation);
			return;
		case 1:
			this.activity.addFriend(conversation);
			return;
		// Unlike the search-result listener, value 2 and every other value are ignored here.
		default:
			break;
		}
	}
}
