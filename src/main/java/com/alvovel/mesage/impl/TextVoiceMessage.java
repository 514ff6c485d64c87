/*
 * Receives chat-type text and voice messages and builds outgoing ones. On receive it keys a
 * ChatMessage by the local XMPP_UID plus the sender's uid and creates the conversation entry. It
 * then either hands the message to an open ChatActivity, or saves it on a ConversionUpdateThread
 * and raises a notification and a main-menu pop-up. In both cases it updates the conversation and
 * stores the message through the notification. The send methods set the same properties the
 * receive path reads.
 */
package com.alvovel.mesage.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.mesage.INotification;
import com.alvovel.mesage.MessageListener;
import com.alvovel.mesage.chat.CreateConversion;
import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.Base64Utils;
import com.alvovel.smalltool.utils.FileCache;
import com.alvovel.smalltool.utils.TimeRender;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.xmpp.Constants;
import com.alvovel.xmpp.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

public class TextVoiceMessage implements MessageListener{
	static final String LOGTAG = LogUtil
			.makeLogTag(TextVoiceMessage.class);

	// 初始化对话项
	private void initData(Context context, String uid, String lid, String chatno,
			String content,int isDirection) {
		// Any exception from creating the conversation is printed and swallowed, so receive
		// carries on.
		try {
			CreateConversion uCs = new CreateConversion();
			uCs.create(context, uid, lid, chatno, Tool.getTime3(), content,isDirection);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}
	/**
	 * Starts a ConversionUpdateThread with this listener and returns at once, so the record is
	 * written off the caller's thread.
	 */
	private void saveChatRecord(Context context,String chatid,String uid,String chatno,ChatMessage chatMessage) {
		ConversionUpdateThread updateThread = new ConversionUpdateThread(this,
				chatid, context, uid, chatno, chatMessage);
		updateThread.start();		
	}

	/**
	 * Reads the whole file into memory and returns it Base64-encoded.
	 */
	public String encodeVoiceFile(File file) throws IOException {
		FileInputStream fin = new FileInputStream(file);
		BufferedInputStream bin = new BufferedInputStream(fin);
		try {
			// The buffer is sized from available() and filled by one read, and the byte count is
			// only logged. Closing the buffered stream in finally also closes the file stream.
			byte[] lengthbyte = new byte[bin.available()];
			int count = bin.read(lengthbyte);
			Log.i(LOGTAG, "voice-length:" + count);
			return Base64Utils.encodeToString(lengthbyte, false);
		} finally {
			bin.close();
		}
	}	

	@Override
	public void receive(Context context, Message message, INotification notification) {
		// A null message throws. Of the other types, only chat is processed and error is logged.
		if (message == null) {
			throw new IllegalArgumentException("消息内容为空!");
		} else {
			Log.d(LOGTAG,"msgchat*:" + message.toXML());
			if (message.getType() == Message.Type.chat) {
				String messagetype = message.getProperty("messagetype").toString();
				notification.playMusic();
				String uid = message.getProperty("uid").toString();
				String lid = context.getSharedPreferences("client_preferences", Context.MODE_PRIVATE).getString("XMPP_UID", "");
				// The chat number is the local id followed by the sender's uid, e.g. lid "12" and
				// uid "34" give "1234". FriendDel deletes history by the same key.
				String chatno = lid +uid;
				ChatMessage chatMessage = new ChatMessage();
				chatMessage.setChatno(chatno);
				String reportContent = "";
				// Any messagetype other than "text" is treated as voice.
				if (messagetype.equals("text")) {
					chatMessage.setContent(message.getBody());
					chatMessage.setDirection(1);
					chatMessage.setIstext(0);
					reportContent = message.getBody();
				} else {// 音频
					String longTime = message.getProperty("timeout").toString();
					// The voice body is passed through notification.decode, and the result is
					// stored as content. The "timeout" property becomes the audio time, and a
					// fixed label replaces the body as the conversation preview.
					chatMessage.setContent(notification.decode(message.getBody()));
					chatMessage.setDirection(1);
					chatMessage.setIstext(1);
					chatMessage.setAudiotime(longTime);
					reportContent = "语音消息";
				}

				chatMessage.setCreatetime(Tool.getTime3());
				chatMessage.setMsgid(Tool.getMD5(Tool.getTime()));
				chatMessage.setMsgTo(message.getProperty("tousername").toString());
				chatMessage.setMsgFrom(message.getFrom());
				chatMessage.setLid(lid);
				chatMessage.setJid(message.getFrom());
				initData(context, uid,lid, chatno,reportContent,4);

				// With ChatActivity in front, the message is handed straight to it. Otherwise it
				// is saved on a background thread with tousername as the chat id, and both a
				// notification and a main-menu pop-up are broadcast.
				if (ActivityManagers.getActivityManage().currentActivity().getClass()
						.getName().equals("com.alvovel.smalltool.activity.ChatActivity")) {
					notification.sendBroadcastReceive("receivetxtchatsuccess","msgtext", chatMessage);
				} else {
					saveChatRecord(context, message.getProperty("tousername").toString(),uid,chatno,chatMessage);
					notification.sendBroadcastReceive("org.androidpn.client.SHOW_NOTIFICATION", "NOTIFICATION_MYMESSAGE", chatMessage);
					notification.sendBroadcastReceive("org.androidpn.client.SHOW_MAINMENUPOP", "pop", chatMessage);
				}				
				
				// Passes 3 and 1 as the last two arguments, which the interface names direction
				// and isRead.
				notification.updateIsConverstion(uid, chatno, Tool.getTime3(), reportContent, 3, 1);
				notification.insertChatDB(chatMessage);

			} else if (message.getType() == Message.Type.error) {
				Log.d(LOGTAG, "message error:" + message.toXML());
			}
		}
	}

	@Override
	public void send(Context context) {

	}
	/**
	 * Sends a text message to the address web through a new Chat with no listener. The tousername
	 * and uid properties carry the local XMPP_USERNAME and XMPP_UID, which the receiving side uses
	 * to build its chat number. Constants.xmppConnection must already be set.
	 */
	public void sendTextError(Context context,String web,String said) throws XMPPException{
		Message message = null;
		SharedPreferences sp = context.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);	
		message = new Message();	
		message.setBody(said);
		message.setProperty("messagetype", "text");
		message.setProperty("date", TimeRender.getCurrDate());
		message.setProperty("time",TimeRender.getCurrTime());
		message.setProperty("datetime",TimeRender.getCurrDate()
				+" "+TimeRender.getCurrTime());
		message.setProperty("tousername",sp.getString("XMPP_USERNAME", ""));
		message.setProperty("uid",sp.getString("XMPP_UID", ""));		
		Chat newChat = Constants.xmppConnection.getChatManager().createChat(web, null);
		newChat.sendMessage(message);
	}
	/**
	 * Encodes the cached voice file at amrpath to Base64 and sends it as a voice message whose
	 * timeout property is miao. An IOException while reading the file stops the method before
	 * anything is sent.
	 */
	public void sendVoiceError(Context context,String web,String amrpath,String miao) throws IOException, XMPPException{
		Message message = null;
		SharedPreferences sp = context.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
		String ecode = encodeVoiceFile(voicePath(context,amrpath));
		Log.d(LOGTAG, "ecode:"+ecode+"---url:"+web);
		message = new Message();	
		message.setBody(ecode);
		message.setProperty("messagetype", "voice");
		message.setProperty("date", TimeRender.getCurrDate());
		message.setProperty("time",TimeRender.getCurrTime());
		message.setProperty("datetime",TimeRender.getCurrDate()
				+" "+TimeRender.getCurrTime());	
		message.setProperty("timeout", miao);
		message.setProperty("tousername",sp.getString("XMPP_USERNAME", ""));
		message.setProperty("uid",sp.getString("XMPP_UID", ""));		
		Chat newChat = Constants.xmppConnection.getChatManager().createChat(web, null);
		newChat.sendMessage(message);
	}	
	public File voicePath(Context context,String path){
		return FileCache.getChatFile(path,context);
	}
}
