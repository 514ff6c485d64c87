/*
 * Routes friend-related messages by the "status" field of the JSON body to a matching
 * IFriendMessage handler, then plays the notification sound for every status except "delete". A
 * new friend request also sets Constant.redPrompt.
 */
package com.alvovel.mesage.impl;

import android.content.Context;

import com.alvovel.mesage.IFriendMessage;
import com.alvovel.mesage.INotification;
import com.alvovel.mesage.MessageListener;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.xmpp.LogUtil;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendHandle implements MessageListener{
	/**
	 * Holds the handler chosen by the last receive call.
	 */
	IFriendMessage iFriendMessage = null;
	private static final String LOGTAG = LogUtil
			.makeLogTag(FriendHandle.class);

	@Override
	public void send(Context context) {

	}

	@Override
	public void receive(Context context, Message message,
			INotification notification) throws JSONException {
		if (message != null) {
			String body = message.getBody();
			JSONObject friendJson = new JSONObject(body);
			String friendStatus = friendJson.getString("status");

			Tool.print("friendStatus:" + friendStatus);

			// The recognized statuses are addfriend, agree, refuse and delete; getString throws
			// JSONException if the status key is absent.
			if (friendStatus != null && !friendStatus.equals("")) {
				if(friendStatus.equals("addfriend")){//接收好友申请
					Constant.redPrompt = true;
					iFriendMessage = new FriendAddRequest();
				}else if(friendStatus.equals("agree")){//接收好友同意
					iFriendMessage = new FriendAddAgree();
				}else if(friendStatus.equals("refuse")){//接收好友拒绝
					iFriendMessage = new FriendAddRefuse();
				}else if(friendStatus.equals("delete")){//接收删除好友
					iFriendMessage = new FriendDel();
				}
				iFriendMessage.receive(context, message);
				// A deletion is processed without sound.
				if(!friendStatus.equals("delete")){
					notification.playMusic();
				}
			}
		}		
	}
}
