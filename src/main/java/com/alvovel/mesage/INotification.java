/*
 * Declares what a chat notification handler provides: decoding content, saving a chat message,
 * playing a sound, looking up a conversation by uid and lid, broadcasting either one Serializable
 * extra or a Bundle, and updating conversation flags.
 */
package com.alvovel.mesage;

import android.os.Bundle;

import com.alvovel.db.domain.ChatMessage;

import java.io.Serializable;

public interface INotification {
	public abstract String decode(String content);

	public abstract void insertChatDB(ChatMessage chatMessage);

	public abstract void playMusic();

	public abstract String[] query(String uid, String lid);

	public abstract void sendBroadcastReceive(String action,
			String key, Serializable value);

	public abstract void sendBroadcastReceive(String action,
			String key, Bundle bundle);

	public abstract void updateIsConverstion(String uid,
			String chatno, String createtime, String msg,
			int isConversation, int isNewMsg);
}
