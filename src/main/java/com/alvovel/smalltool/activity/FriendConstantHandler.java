/*
 * Handler bound to FriendConstantActivity that overrides nothing, so only posted runnables do
 * work.
 */
package com.alvovel.smalltool.activity;

import android.os.Handler;

final class FriendConstantHandler extends Handler {
	final FriendConstantActivity activity;

	FriendConstantHandler(FriendConstantActivity activity) {
		this.activity = activity;
	}
}
