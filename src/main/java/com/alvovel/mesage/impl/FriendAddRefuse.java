/*
 * Handles a friend-request refusal by reading userid and username from the JSON body and passing
 * them, with status 400, to the hosting NotificationService as a friend notification; error-type
 * messages are skipped.
 */
package com.alvovel.mesage.impl;

import android.content.Context;
import android.os.Bundle;

import com.alvovel.mesage.IFriendMessage;
import com.alvovel.xmpp.NotificationService;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendAddRefuse implements IFriendMessage{
	@Override
	public void receive(Context context, Message msg) throws JSONException {
		if (msg.getType() != Message.Type.error) {
			String body = msg.getBody();
			JSONObject friendJson = new JSONObject(body);
			Bundle data = new Bundle();
			data.putInt("userid", friendJson.getInt("userid"));
			data.putString("username", friendJson.getString("username"));
			// The context must be a NotificationService for the cast that follows.
			data.putInt("status", 400);
			((NotificationService) context).sendBroadcastReceive(
					"org.androidpn.client.SHOW_NOTIFICATIO_FRIEND",
					"message", data);
		}
	}
}
