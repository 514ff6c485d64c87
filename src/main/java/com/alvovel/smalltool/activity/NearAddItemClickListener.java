/*
 * Adds a nearby user as a friend when the tapped entry's isnear value is 2, then marks that entry
 * so the list redraws.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.alvovel.db.domain.Conversation;

final class NearAddItemClickListener implements AdapterView.OnItemClickListener {
	final FriendNearAddActivity activity;

	NearAddItemClickListener(FriendNearAddActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		Conversation conversation = (Conversation) ((Adapter) adapterView.getAdapter()).getItem(position);
		switch (conversation.getIsnear()) {
		case 2:
			// After the add request, the matching listDatas entry is set to 0, and the adapter
			// refresh redraws the row in its new state.
			this.activity.addFriend(conversation);
			((Conversation) this.activity.listDatas.get(position)).setIsnear(0);
			this.activity.adapter.notifyDataSetChanged();
			break;
		// isnear values other than 2 leave the tap without effect.
		default:
			break;
		}
	}
}
