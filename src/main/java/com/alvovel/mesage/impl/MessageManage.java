/*
 * Dispatches each incoming message to a listener picked from its "messagetype" property; text and
 * voice share one listener, and sysmsg, sos, online and handle each map to their own. A single
 * lazily created instance is shared, and its synchronized receive runs one dispatch at a time.
 */
package com.alvovel.mesage.impl;

import android.content.Context;

import com.alvovel.mesage.INotification;
import com.alvovel.mesage.MessageListener;
import com.alvovel.xmpp.LogUtil;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;

public class MessageManage {
	private static MessageManage instance = null;
	private MessageListener listener;
	private final String LOGTAG = LogUtil
			.makeLogTag(MessageManage.class);

	private MessageManage() {
	}	
	
	private static MessageManage getInstance(){
		return instance;
	}

	/**
	 * The instance is created on the first call and reused afterwards.
	 */
	public static MessageManage instance() {
		if (instance == null) {
			instance = new MessageManage();
		}
		return instance;
	}

	/**
	 * A null message is rejected with IllegalArgumentException, and the messagetype property must
	 * be present. The listener field is replaced on every call.
	 */
	public synchronized void receive(Context context,Message message,INotification notification) throws JSONException{
		if (message == null) {
			throw new IllegalArgumentException("message is null");
		}else{
			String messagetype = message.getProperty("messagetype").toString();
			if(messagetype.equals("text")||
					messagetype.equals("voice")){//接收普通文本消息
				listener = new TextVoiceMessage();
			}else if(messagetype.equals("sysmsg")){//接收系统消息，例如定位请求和回复
				listener =new LocationPxyMessage();
			}else if(messagetype.equals("sos")){//发松SOS
				listener =new SosMessage();
			}else if(messagetype.equals("online")){//上线通知
				listener =new OnlineStatus();
			}else if(messagetype.equals("handle")){//好友处理消息									
				listener = new FriendHandle();
			}			
			listener.receive(context, message,notification);
		}
	}
}
