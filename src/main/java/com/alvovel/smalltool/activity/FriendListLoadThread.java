/*
 * Loads the saved friends for the current phone number from the database on a worker thread and
 * hands them to the activity's handler.
 */
package com.alvovel.smalltool.activity;

import com.alvovel.smalltool.dao.SessionDao;
import com.alvovel.smalltool.dao.impl.SessionDaoImpl;
import com.alvovel.smalltool.utils.GlobalVariable;

import java.sql.SQLException;

final class FriendListLoadThread extends Thread {
	final FriendListActivity activity;

	FriendListLoadThread(FriendListActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		SessionDao dao = new SessionDaoImpl(this.activity.getApplicationContext());

		try {
			// Replaces friendList with a new query result; the handler reads it when message 100
			// arrives.
			this.activity.friendList = dao.query(GlobalVariable.getPhone(this.activity.getApplicationContext()));
			this.activity.handler.sendEmptyMessage(100);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
