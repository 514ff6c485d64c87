/*
 * Long-press handler for the conversation list that opens a confirm dialog. The pressed position
 * is handed to the confirm listener, which performs the deletion.
 */
package com.alvovel.smalltool.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.alvovel.smalltool.R;

/**
 * 聊天界面长按删除监听
 *
 */
final class ConversationLongClickListener implements AdapterView.OnItemLongClickListener
{

	final ConversationActivity conversationActivity;
	
	ConversationLongClickListener(ConversationActivity conversation)
	{
		conversationActivity = conversation;
	}
	
	@Override
	public final boolean onItemLongClick(AdapterView<?> arg0, View view, int position, long id)
	{
		new AlertDialog.Builder(conversationActivity).setTitle("确定删除？").setMessage("您确定删除该条信息吗？").setIcon(R.drawable.icon_title).setPositiveButton("确定", new ConversationDeleteConfirmListener(this, position))
				.setNegativeButton("取消", new ConversationDeleteCancelListener(this)).create().show();

		// Returning false reports the long press as not consumed to the list view.
		return false;
	}

}
