/*
 * Refreshes a chat conversation's stored state on its own thread once a message exists. It marks
 * the conversation between the local and chat users through SessionServerImpl.updateIsConverstion,
 * then rewrites the conversation's last-content preview through CreateConversion. When getIstext()
 * returns 1, the preview is a fixed voice-message label; any other value shows the message
 * content. All inputs are fixed in the constructor.
 */
package com.alvovel.mesage.impl;

import android.content.Context;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.mesage.chat.CreateConversion;
import com.alvovel.smalltool.server.SessionServer;
import com.alvovel.smalltool.server.impl.SessionServerImpl;
import com.alvovel.smalltool.utils.Tool;

final class ConversionUpdateThread extends Thread {
	private final String username;
	private final String localUsername;
	private final String chatUsername;
	private final ChatMessage chatMessage;
	private final Context context;
	final TextVoiceMessage owner;

	ConversionUpdateThread(TextVoiceMessage message,
			String username, Context context,
			String localUsername, String chatUsername,
			ChatMessage chatMessage) {
		this.owner = message;
		this.username = username;
		this.context = context;
		this.localUsername = localUsername;
		this.chatUsername = chatUsername;
		this.chatMessage = chatMessage;
	}

	@Override
	public final void run() {
		SessionServer dbS_impl = new SessionServerImpl();
		android.util.Log.d(TextVoiceMessage.LOGTAG, "bean.getUsername():"
				+ this.username);
		// Tool.getTime3() is called separately here and in each branch, so the two stored times
		// come from separate calls; raw is only logged.
		long raw = dbS_impl.updateIsConverstion(this.context,
				this.localUsername, this.chatUsername, Tool.getTime3(), "",
				3, 1);
		if (this.chatMessage.getIstext() == 1) {
			new CreateConversion().updateLastContent(this.context,
					this.chatUsername, Tool.getTime3(), "语音消息",
					3);
			android.util.Log.d(TextVoiceMessage.LOGTAG, "raw:" + raw);
		} else {
			new CreateConversion().updateLastContent(this.context,
					this.chatUsername, Tool.getTime3(),
					this.chatMessage.getContent(), 3);
			android.util.Log.d(TextVoiceMessage.LOGTAG, "raw:" + raw);
		}
	}

}
