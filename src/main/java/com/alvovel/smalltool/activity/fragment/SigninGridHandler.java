/*
 * Redraws the photo grid on the main thread when message 1 arrives from the delete listener or the
 * photo save thread.
 */
package com.alvovel.smalltool.activity.fragment;

import android.os.Handler;
import android.os.Message;

final class SigninGridHandler extends Handler {
	final SigninFragment.GridAdapter gridAdapter;

	SigninGridHandler(SigninFragment.GridAdapter gridAdapter) {
		this.gridAdapter = gridAdapter;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 1:
			this.gridAdapter.fragment.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		super.handleMessage(paramMessage);
	}
}
