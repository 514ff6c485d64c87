/*
 * Forwards the raw body of a system message as a string broadcast on the "locationfriendpxy"
 * action under the "fpxy" extra, without checking the message type.
 */
package com.alvovel.mesage.impl;

import android.content.Context;

import com.alvovel.mesage.INotification;
import com.alvovel.mesage.MessageListener;
import com.alvovel.xmpp.LogUtil;

import org.jivesoftware.smack.packet.Message;

public class LocationPxyMessage implements MessageListener{
	private static final String LOGTAG = LogUtil
			.makeLogTag(LocationPxyMessage.class);

	@Override
	public void send(Context context) {
	}

	@Override
	public void receive(Context context, Message message,INotification notification) {	
			notification.sendBroadcastReceive("locationfriendpxy", "fpxy", message.getBody().toString());
	}
}
