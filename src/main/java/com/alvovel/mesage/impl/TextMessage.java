/*
 * Handles an incoming text chat message. It builds a received ChatMessage keyed by the bare
 * recipient and sender addresses, hands it to the open chat screen or to a notification, updates
 * the conversation's last content, and stores it through the notification.
 */
package com.alvovel.mesage.impl;

import android.content.Context;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.mesage.INotification;
import com.alvovel.mesage.MessageListener;
import com.alvovel.mesage.chat.CreateConversion;
import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.Tool;

import java.io.File;

import org.jivesoftware.smack.packet.Message;

public class TextMessage implements MessageListener{

	@Override
	public void receive(Context context, Message message, INotification notification) {

		String fromJid = "";// 发送方
		String toJid = "";// 接收方
		// Each address is cut at the first path separator, so "bob@host/res" becomes "bob@host";
		// an address without one leaves its part empty.
		if (message.getFrom().indexOf(File.separator) != -1) {// 消息来自server
			String[] imfroms = message.getFrom().split(File.separator);
			fromJid = imfroms[0];
		}
		if (message.getTo().indexOf(File.separator) != -1) {// 消息来自server
			String[] imtos = message.getTo().split(File.separator);
			toJid = imtos[0];
		}
		ChatMessage chatMessage = new ChatMessage();
		// The chat number joins the recipient and then the sender, e.g. "bob@host" and
		// "alice@host" give "bob@hostalice@host".
		chatMessage.setChatno(toJid + fromJid);
		chatMessage.setContent(message.getBody());
		chatMessage.setDirection(1);
		chatMessage.setIstext(0);
		chatMessage.setCreatetime(Tool.getTime3());
		// The message id is the MD5 of the current time string from Tool.getTime.
		chatMessage.setMsgid(Tool.getMD5(Tool.getTime()));
		chatMessage.setMsgFrom(message.getFrom());

		// When ChatActivity is in front, the message goes to it directly; otherwise a system
		// notification is shown.
		if (ActivityManagers.getActivityManage().currentActivity().getClass()
				.getName().equals("com.alvovel.smalltool.activity.ChatActivity")) {
			notification.sendBroadcastReceive("receivetxtchatsuccess","msgtext", chatMessage);
		} else {
			notification.sendBroadcastReceive("org.androidpn.client.SHOW_NOTIFICATION", "NOTIFICATION_MYMESSAGE", chatMessage);
		}
		CreateConversion cc = new CreateConversion();
		cc.updateLastContent(context, chatMessage.getChatno(), Tool.getTime3(), chatMessage.getContent(),4);
		// 保存聊天记录
		notification.insertChatDB(chatMessage);
	}

	@Override
	public void send(Context context) {}
}
