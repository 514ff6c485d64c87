/*
 * Takes the list that SessionQueryThread sends as message 2000 and applies it to the conversation
 * list on the UI thread.
 */
package com.alvovel.smalltool.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class ConversationListHandler extends Handler {
	final ConversationActivity activity;

	ConversationListHandler(ConversationActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 2000:
			List list = (List) msg.obj;
			// A non-empty list replaces the data. A null or empty list clears the current data
			// instead, so old rows don't stay on screen.
			if (list != null && !list.isEmpty()) {
				this.activity.setListData(list);
				this.activity.getAdapter().notifyDataSetChanged();
			} else {
				this.activity.getListData().clear();
				this.activity.getAdapter().notifyDataSetChanged();
			}
		default:
		}
	}
}
