/*
 * Receives app broadcasts and turns some of them into notifications through Notifier. onReceive
 * branches on the intent action. For an instant message it shows a notification for the serialized
 * ChatMessage in the extras, and for a friend request it passes on the Bundle stored under
 * "message". The SOS location action only constructs a Notifier, and any other action is ignored.
 */
package com.alvovel.xmpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvovel.db.domain.ChatMessage;

public final class NotificationReceiver extends BroadcastReceiver {

	private final static String LOGTAG = LogUtil
			.makeLogTag(NotificationReceiver.class);

	/**
	 * Set only by the one-argument constructor; the no-argument constructor leaves it null, and
	 * onReceive never reads it.
	 */
	private NotificationService notificationService;

	public NotificationReceiver(NotificationService notificationService) {
		this.notificationService = notificationService;
	}

	public NotificationReceiver() {
	}

	@Override
	public final void onReceive(Context context, Intent intent) {

		String action = intent.getAction();

		if (Constants.ACTION_SHOW_NOTIFICATION.equals(action)) {// 即时消息

			// The cast expects the sender to have stored a ChatMessage under this key; if the
			// extra is missing, getSerializableExtra returns null and that null goes to Notifier
			// as is.
			ChatMessage msg = (ChatMessage) intent
					.getSerializableExtra(Constants.NOTIFICATION_MYMESSAGE);
			new Notifier(context).notify("新消息", msg);


		} else if (Constants.ACTION_SHOW_NOTIFICATION_FRIEND.equals(action)) {

			Bundle bundle = intent.getBundleExtra("message");
			new Notifier(context).notify("添加好友", bundle);

		} else if (Constants.ACTION_LOCATION_SOS.equals(action)) {

			new Notifier(context);
		}
	}

}
