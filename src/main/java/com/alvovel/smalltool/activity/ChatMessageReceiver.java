/*
 * Receives chat broadcasts for the open ChatActivity and writes straight into its fields. A
 * received text or voice message is added to the visible list when it belongs to the open chat,
 * and the last-content preview of its conversation is updated. A resend-error broadcast finds the
 * listed message with the same id and sets its send state to 200. The failure action is received
 * but does nothing.
 */
package com.alvovel.smalltool.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.mesage.chat.CreateConversion;
import com.alvovel.smalltool.utils.Tool;

/**
 * 聊天信息接受广播
 *
 */
final class ChatMessageReceiver extends BroadcastReceiver
{
	
	final ChatActivity chatActivity;
	
	ChatMessageReceiver(ChatActivity chat)
	{
		chatActivity = chat;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if (intent != null)
		{
			String action = intent.getAction();
			if (action.equals("receivetxtchatsuccess"))
			{
				// The message comes from the serializable extra "msgtext", which both handled
				// actions use.
				Bundle mBundle = intent.getExtras();
				ChatMessage chatMessage = (ChatMessage) mBundle.getSerializable("msgtext");
				// Only messages for the open chat are added to the list; the last content of the
				// message's own chat is updated either way.
				if (chatMessage.getChatno().equals(chatActivity.chatno))
				{
					chatActivity.chattinglist.add(chatMessage);
					// The selection jumps to the new last index, so the newest message is shown
					// after the adapter refresh.
					chatActivity.mListView.setSelection(chatActivity.chattinglist.size() - 1);
					chatActivity.adapter.notifyDataSetChanged();
				}
				// When istext is 1, the preview stores the fixed voice-message label instead of
				// the content; any other value stores the message text.
				if (chatMessage.getIstext() == 1)
				{
					CreateConversion cc = new CreateConversion();
					cc.updateLastContent(chatActivity, chatMessage.getChatno(), Tool.getTime3(), "语音消息", 4);
				}
				else
				{
					CreateConversion cc = new CreateConversion();
					cc.updateLastContent(chatActivity, chatMessage.getChatno(), Tool.getTime3(), chatMessage.getContent(), 4);
				}
			}
			else if (action.equals("receivetextchatfailure"))
			{

			}
			else if (action.equals("senderroragain"))
			{
				Bundle bundle = intent.getExtras();
				ChatMessage message = (ChatMessage) bundle.getSerializable("msgtext");
				// Scans the whole list without stopping at the first match, so every entry with
				// the same id gets state 200 and its own refresh.
				for (int i = 0; i < chatActivity.chattinglist.size(); i++)
				{
					ChatMessage chatMessage = (ChatMessage) chatActivity.chattinglist.get(i);
					if (chatMessage.getId() == message.getId())
					{
						chatMessage.setSendstate(200);
						chatActivity.adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

}
