package com.alvovel.smalltool.activity;

import android.os.Message;

import com.alvovel.smalltool.server.impl.SessionServerImpl;

import java.util.List;

final class SessionQueryThread extends Thread {
	final ConversationActivity activity;

	SessionQueryThread(ConversationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Queries sessions off the main thread and hands the list to the activity's handler as message
	 * 2000; failures are only logged.
	 */
	public final void run() {
		try {
			List list = new SessionServerImpl().query(this.activity.getApplicationContext(), 1,
					this.activity.sharedPrefs.getString("XMPP_UID", ""));
			this.activity.handler.sendMessage(Message.obtain(this.activity.handler, 2000, list));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
