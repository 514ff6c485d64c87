/*
 * Implements INotification with no behavior: the broadcast, sound, database and
 * conversation-update calls do nothing, and query and decode both return null, so a caller using
 * it gets no notifications, no stored chat and null voice content.
 */
package com.alvovel.mesage.impl;

import android.os.Bundle;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.mesage.INotification;

import java.io.Serializable;

public class NotifiCationMessage implements INotification {
	
	
	@Override
	public void sendBroadcastReceive(String action,String extraName, Serializable value) {
		
	}

	@Override
	public void sendBroadcastReceive(String action,
			String extraName, Bundle value) {
		
	}
	

	@Override
	public void playMusic() {
		
	}

	@Override
	public void insertChatDB(ChatMessage chatMessage) {
		
	}

	@Override
	public String[] query(String columnName, String id) {
		return null;
	}

	@Override
	public void updateIsConverstion(String time, String lid, String uid,
			String msg, int direction, int isRead) {
		
	}

	@Override
	public String decode(String path) {
		return null;
	}
}
