/*
 * Reads the user's own id from XMPP_UID, loads that user's sessions through SessionServerImpl,
 * splits them by the isnear flag, and sends both lists as QUERY_FINISH.
 */
package com.alvovel.smalltool.view.fragment;

import android.os.Message;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.server.impl.SessionServerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询好友列表（在线程池中运行），分成“附近好友”和“我的好友”两组交给 MessageHandler
 */
final class QueryRunnable implements Runnable {

	final LeftMenuFragment fragment;

	QueryRunnable(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		String lid = fragment.getSharedPrefs().getString("XMPP_UID", "");
		List list = new SessionServerImpl().query(fragment.activity, lid);
		List nearList = new ArrayList();
		List friendList = new ArrayList();
		// A null query result still yields two empty groups.
		if (list != null) {
			for (Object obj : list) {
				Conversation conversation = (Conversation) obj;
				if (conversation.getIsnear() == Conversation.CONVERSATION_ISNEAR) {
					nearList.add(conversation);
				} else {
					friendList.add(conversation);
				}
			}
		}
		// The order is fixed, near list first and friend list second, because MessageHandler adds
		// the lists in this order to match groupList.
		List groups = new ArrayList();
		groups.add(nearList);
		groups.add(friendList);
		fragment.handler.sendMessage(Message.obtain(fragment.handler,
				MessageHandler.QUERY_FINISH, groups));
	}
}
