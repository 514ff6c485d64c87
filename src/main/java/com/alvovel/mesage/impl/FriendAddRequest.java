/*
 * Handles an incoming friend request: the JSON body is logged, and its userid and username are
 * sent with status 200 to the hosting NotificationService as a friend notification, unless the
 * message is of error type.
 */
package com.alvovel.mesage.impl;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alvovel.mesage.IFriendMessage;
import com.alvovel.xmpp.LogUtil;
import com.alvovel.xmpp.NotificationService;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendAddRequest implements IFriendMessage{
	private static final String LOGTAG = LogUtil
			.makeLogTag(FriendAddRequest.class);
	@Override
	public void receive(Context context, Message msg) throws JSONException {
		if (msg.getType() != Message.Type.error) {
			String body = msg.getBody();
			JSONObject friendJson = new JSONObject(body);
			Log.d(LOGTAG, friendJson.toString());
			Bundle data = new Bundle();
			data.putInt("userid", friendJson.getInt("userid"));
			data.putString("username", friendJson.getString("username"));
			// 200 marks a new request, while acceptances use 300 and refusals 400.
			data.putInt("status", 200);
			((NotificationService) context).sendBroadcastReceive(
					"org.androidpn.client.SHOW_NOTIFICATIO_FRIEND",
					"message", data);
		}
	}
}
