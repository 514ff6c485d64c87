/*
 * Negative-button handler for the delete-conversation dialog; its body is empty, so choosing
 * cancel only lets the dialog close.
 */
package com.alvovel.smalltool.activity;

import android.content.DialogInterface;

/**
 *取消删除会话
 */
final class ConversationDeleteCancelListener implements DialogInterface.OnClickListener
{

	final ConversationLongClickListener owner;

	ConversationDeleteCancelListener(ConversationLongClickListener conversationLongClickListener)
	{
		owner = conversationLongClickListener;
	}
	
	
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
	   
	}

}
