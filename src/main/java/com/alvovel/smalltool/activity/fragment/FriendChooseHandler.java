/*
 * Handles the message the send runnable posts after sending: it resets the selection, reloads the
 * list and confirms with a toast.
 */
package com.alvovel.smalltool.activity.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alvovel.smalltool.utils.Constant;

final class FriendChooseHandler extends Handler {
	final FriendChooseFragment fragment;

	FriendChooseHandler(FriendChooseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			return;
		// Clears both the fragment's map and the shared Constant map, so the reloaded list starts
		// with nothing selected.
		case 2:
			this.fragment.selectFriends.clear();
			Constant.selectFriends.clear();
			this.fragment.loadData();
			Toast.makeText(this.fragment.activity, "消息已发送", Toast.LENGTH_LONG).show();
			return;
		}
	}
}
