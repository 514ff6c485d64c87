/*
 * Receives the result of a friend status change. On success it hands the response to
 * HandleChatRunnable on the activity's thread pool, off the calling thread. On failure it logs the
 * response and shows its msg field as a toast.
 */
package com.alvovel.smalltool.activity;

import android.util.Log;

import com.alvovel.smalltool.adapter.WaitForDisposeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

final class WaitForDisposeStatusListener implements WaitForDisposeAdapter.OnFriendStatusChanaged {
	final WaitForDisposeActivity activity;

	WaitForDisposeStatusListener(WaitForDisposeActivity activity) {
		this.activity = activity;
	}

	// 好友状态变更成功回调
	@Override
	public final void onStatusChanaged(String responseText) {
		activity.threadPool.execute(new HandleChatRunnable(this, responseText));	
	}

	// 好友状态变更失败回调
	@Override
	public final void onStatusChanagedFailure(String responseText) {
		Log.d(activity.LOGTAG, "onStatusChanagedFailure-responseText:" + responseText);
		try {
			JSONObject bodyObject = new JSONObject(responseText);
			// getString throws if msg is missing, so such a response is only printed and no toast
			// appears.
			String msg = bodyObject.getString("msg");
			activity.showToast(msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
