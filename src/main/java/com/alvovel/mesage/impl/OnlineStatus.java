/*
 * Relays an online-status message by putting its raw body into a Bundle under "friend" and
 * broadcasting it through the notification on the "onlinestatus" action with the "online" extra
 * name. The body is not parsed here.
 */
package com.alvovel.mesage.impl;

import android.content.Context;
import android.os.Bundle;

import com.alvovel.mesage.INotification;
import com.alvovel.mesage.MessageListener;
import com.alvovel.xmpp.LogUtil;

import org.jivesoftware.smack.packet.Message;

public class OnlineStatus implements MessageListener{

	private static final String LOGTAG = LogUtil
			.makeLogTag(OnlineStatus.class);

	@Override
	public void send(Context context) {
		
	}

	@Override
	public void receive(Context context, Message message,INotification notification) {
		Bundle data = new Bundle();		
		data.putString("friend",message.getBody());
		notification.sendBroadcastReceive("onlinestatus", "online", data);		
	}

}
