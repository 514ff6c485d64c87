/*
 * Starts a friend search when the keyboard reports editor action 3 or 0.
 */
package com.alvovel.smalltool.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class FriendAddSearchListener implements TextView.OnEditorActionListener {
	final FriendAddActivity activity;

	FriendAddSearchListener(FriendAddActivity activity) {
		this.activity = activity;
	}

	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

		boolean hasAction = false;
		if (actionId == 3 || actionId == 0) {
			this.activity.searchFriend();
			hasAction = true;
		}
		// True only when a search ran, which consumes the action; other actions fall through to
		// default handling.
		return hasAction;
	}
}
