/*
 * Positive-button handler that deletes the conversation at the long-pressed position. It deletes
 * its chat records, then its session entry, then the list row, and refreshes the list.
 */
package com.alvovel.smalltool.activity;

import android.content.DialogInterface;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.server.impl.ChattingServerImpl;
import com.alvovel.smalltool.server.impl.SessionServerImpl;

/**
 * 
 *确定删除会话
 */
final class ConversationDeleteConfirmListener implements DialogInterface.OnClickListener
{
	private final int position;

	final ConversationLongClickListener owner;
	
	ConversationDeleteConfirmListener(ConversationLongClickListener conversationLongClickListener, int position)
	{
		owner = conversationLongClickListener;
		this.position = position;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		// Both lookups read the row before the removal below, so the same index names the same
		// conversation each time.
		new ChattingServerImpl().delete(owner.conversationActivity.getApplicationContext(), ((Conversation) owner.conversationActivity.listData.get(position)).getChatno());
		new SessionServerImpl().deleteChat(owner.conversationActivity.getApplicationContext(), 0, ((Conversation) owner.conversationActivity.listData.get(position)).getChatno());

		// 数据删除
		owner.conversationActivity.listData.remove(position);
		// Invalidating rather than changing tells the list its data set is no longer valid after
		// the removal.
		owner.conversationActivity.adapter.notifyDataSetInvalidated();
	}

}
