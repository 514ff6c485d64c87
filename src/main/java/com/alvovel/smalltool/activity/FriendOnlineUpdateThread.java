/*
 * Walks friendList on a worker thread and asks the activity to update each friend's online status,
 * in list order.
 */
package com.alvovel.smalltool.activity;

import com.alvovel.db.domain.Conversation;

import java.util.Iterator;

final class FriendOnlineUpdateThread extends Thread {
	final FriendListHandler handler;

	FriendOnlineUpdateThread(FriendListHandler handler) {
		this.handler = handler;
	}

	public final void run() {
		Iterator iterator = this.handler.activity.friendList.iterator();

		while (iterator.hasNext()) {
			Conversation conversation = (Conversation) iterator.next();
			this.handler.activity.updateFriendOnLine(conversation);
		}

	}
}
