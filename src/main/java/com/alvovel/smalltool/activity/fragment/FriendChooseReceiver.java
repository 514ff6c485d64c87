/*
 * Reloads the friend list on any broadcast it is registered for.
 */
package com.alvovel.smalltool.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FriendChooseReceiver extends BroadcastReceiver {
	final FriendChooseFragment fragment;

	FriendChooseReceiver(FriendChooseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context paramContext, Intent paramIntent) {
		// The action is read but not used; every action leads to the same reload.
		paramIntent.getAction();
		this.fragment.loadData();
	}
}
