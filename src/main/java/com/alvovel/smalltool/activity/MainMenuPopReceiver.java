/*
 * Re-runs the conversation query when the main-menu-pop broadcast arrives.
 */
package com.alvovel.smalltool.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MainMenuPopReceiver extends BroadcastReceiver {
	final ConversationActivity activity;

	MainMenuPopReceiver(ConversationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only delegates to the single-argument constructor; the byte value is ignored.
	 */
	MainMenuPopReceiver(ConversationActivity activity, byte unused) {
		this(activity);
	}

	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Intents with any other action are ignored.
		if (action.equals("org.androidpn.client.SHOW_MAINMENUPOP")) {
			this.activity.query();
		}

	}
}
