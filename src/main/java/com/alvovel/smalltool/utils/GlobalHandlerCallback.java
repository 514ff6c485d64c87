/*
 * Passes a message to each callback registered under its what code in ThreadUtil.callbacks and
 * stops at the first one that returns true.
 */
package com.alvovel.smalltool.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

final class GlobalHandlerCallback implements Handler.Callback {
	@Override
	public boolean handleMessage(Message msg) {
		Handler.Callback[] array;
		synchronized (ThreadUtil.callbacks) {
			ArrayList<Handler.Callback> list = ThreadUtil.callbacks.get(msg.what);
			if (list == null) return false;
			// Copying the list under the lock lets callbacks run unlocked, and the list may change
			// while they run.
			array = new Handler.Callback[list.size()];
			list.toArray(array);
		}
		for (Handler.Callback callback : array) {
			try {
				if (callback != null && callback.handleMessage(msg)) {
					Log.w("devuser", "global handler callback.handleMessage return true!!");
					return true;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
