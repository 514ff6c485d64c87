/*
 * Renders friendList once a loader signals it: it sorts the list, binds it to the list view, then
 * starts online-status updates.
 */
package com.alvovel.smalltool.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alvovel.smalltool.adapter.FriendListAdapter;

import java.util.Collections;

final class FriendListHandler extends Handler {
	final FriendListActivity activity;

	FriendListHandler(FriendListActivity activity) {
		this.activity = activity;
	}

	/**
	 * msg.what is not checked; every message triggers a full redraw.
	 */
	public final void handleMessage(Message msg) {
		if (this.activity.friendList != null && this.activity.friendList.size() > 0) {
			// Collections.sort uses Conversation's natural ordering, so Conversation must be
			// Comparable.
			Collections.sort(this.activity.friendList);
			this.activity.friendListView.setVisibility(View.VISIBLE);
			this.activity.tv_nofriend_msg.setVisibility(View.GONE);
			// The adapter is built once; later redraws pass the list through setData instead.
			if (this.activity.adapter == null) {
				this.activity.adapter = new FriendListAdapter(this.activity, this.activity.friendListView,
						this.activity.friendList);
				this.activity.friendListView.setAdapter(this.activity.adapter);
			} else {
				this.activity.adapter.setData(this.activity.friendList);
			}
			// Status updates start only after the list is bound, and they walk the same
			// friendList.
			new FriendOnlineUpdateThread(this).start();
		} else {
			// A null or empty list hides the list view and shows the no-friends message.
			this.activity.friendListView.setVisibility(View.GONE);
			this.activity.tv_nofriend_msg.setVisibility(View.VISIBLE);
		}
	}
}
