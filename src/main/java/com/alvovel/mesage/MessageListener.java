/*
 * Sending and receiving side of a message type; receive acts through the given INotification and
 * may throw JSONException.
 */
package com.alvovel.mesage;

import android.content.Context;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;

public interface MessageListener {
	void send(Context context);// 发送消息

	void receive(Context context,Message message, INotification noti) throws JSONException;// 接收消息

}
