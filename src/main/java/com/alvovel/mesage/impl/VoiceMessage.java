/*
 * Handles an incoming voice chat message the way TextMessage handles text. The chat number joins
 * the bare recipient and sender addresses, the body is decoded through the notification, and the
 * message goes to an open ChatActivity or to a notification before being stored. It does not
 * update the conversation.
 */
package com.alvovel.mesage.impl;

import android.content.Context;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.mesage.INotification;
import com.alvovel.mesage.MessageListener;
import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.Tool;

import java.io.File;

import org.jivesoftware.smack.packet.Message;

public class VoiceMessage implements MessageListener{
	@Override
	public void receive(Context context, Message message, INotification notification) {

		String fromJid = "";// 发送方
		String toJid = "";// 接收方
		// Cutting at the first path separator turns "alice@host/res" into "alice@host"; without a
		// separator, the part stays empty.
		if (message.getFrom().indexOf(File.separator) != -1) {// 消息来自server
			String[] imfroms = message.getFrom().split(File.separator);
			fromJid = imfroms[0];
		}
		if (message.getTo().indexOf(File.separator) != -1) {// 消息来自server
			String[] imtos = message.getTo().split(File.separator);
			toJid = imtos[0];
		}
		ChatMessage chatMessage = new ChatMessage();
		chatMessage.setChatno(toJid + fromJid);
		// The timeout property must be present. It is stored as the audio time, and istext 1 marks
		// the message as voice.
		String longTime = message.getProperty("timeout").toString();
		chatMessage.setContent(notification.decode(message.getBody()));
		chatMessage.setDirection(1);
		chatMessage.setIstext(1);
		chatMessage.setAudiotime(longTime);
		chatMessage.setCreatetime(Tool.getTime3());
		chatMessage.setMsgid(Tool.getMD5(Tool.getTime()));

		if (ActivityManagers.getActivityManage().currentActivity().getClass()
				.getName().equals("com.alvovel.smalltool.activity.ChatActivity")) {//判断聊天界面是否启动
			notification.sendBroadcastReceive("receivetxtchatsuccess","msgtext", chatMessage);
		} else {
			 notification.sendBroadcastReceive("org.androidpn.client.SHOW_NOTIFICATION", "NOTIFICATION_MYMESSAGE", chatMessage);
		}
		notification.insertChatDB(chatMessage);
	
	}

	@Override
	public void send(Context context) {
	}
}
