/*
 * Handles removal by a friend. The local friend entry is deleted by the message's uid property,
 * the chat history for that pair is deleted, and a friend-list refresh is broadcast. Unlike the
 * other friend handlers, it does not check the message type.
 */
package com.alvovel.mesage.impl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alvovel.db.domain.Conversation;
import com.alvovel.mesage.IFriendMessage;
import com.alvovel.smalltool.server.SessionServer;
import com.alvovel.smalltool.server.impl.ChattingServerImpl;
import com.alvovel.smalltool.server.impl.SessionServerImpl;
import com.alvovel.xmpp.LogUtil;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendDel implements IFriendMessage {

	private static final String LOGTAG = LogUtil
			.makeLogTag(FriendDel.class);
	@Override
	public void receive(Context context, Message msg) throws JSONException {
		SharedPreferences sp = context.getSharedPreferences("client_preferences", context.MODE_PRIVATE);
		String body = msg.getBody();
		// The body must hold userid, username and jid, since each getter throws JSONException when
		// its key is missing.
		JSONObject friendJson = new JSONObject(body);
		Bundle data = new Bundle();
		data.putInt("userid", friendJson.getInt("userid"));
		data.putString("username", friendJson.getString("username"));
		data.putInt("status", 300);
		SessionServer dadd = new SessionServerImpl();
		Conversation f = new Conversation();
		f.setUsername(friendJson.getString("username"));
		f.setUserid(String.valueOf(friendJson.getInt("userid")));
		f.setJid(friendJson.getString("jid"));
		dadd.deleteFriend(context, msg.getProperty("uid").toString());

		//删除聊天记录
		ChattingServerImpl chatServer = new ChattingServerImpl();
		// The chat key is the local XMPP_UID followed by the friend's uid, e.g. "12" and "34" give
		// "1234", which matches the chatno that TextVoiceMessage stores.
		chatServer.delete(context, sp.getString("XMPP_UID", "")+msg.getProperty("uid").toString());
		Intent intent = new Intent("org.androidpn.client.NOTIFICATION_REFRESH_FRIEND");
		context.sendBroadcast(intent);
	}

}
