/*
 * Forwards an SOS message body as a string broadcast on the "locationsos" action.
 */
package com.alvovel.mesage.impl;

import android.content.Context;

import com.alvovel.mesage.INotification;
import com.alvovel.mesage.MessageListener;
import com.alvovel.xmpp.LogUtil;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class SosMessage implements MessageListener{
	private static final String LOGTAG = LogUtil
			.makeLogTag(SosMessage.class);

	@Override
	public void send(Context context) {
	}

	@Override
	public void receive(Context context, Message message,	INotification notification) {
		JSONObject json;
		// Parsing the body gates the broadcast: if the body is not valid JSON, the exception is
		// printed and nothing is sent. Error-type messages are also dropped.
		try {
			json = new JSONObject(message.getBody());		
			if (message.getType() != Message.Type.error) {
				notification.sendBroadcastReceive("locationsos",
						"sos", message.getBody());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}

}
