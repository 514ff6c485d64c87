package com.alvovel.smalltool.dao;

import com.alvovel.db.domain.ChatMessage;

import java.util.List;

public interface ChattingDao {

	public long create(ChatMessage paramChatMessage);

	public long delete(String paramString);
	
	/**
	 * Returns a row count, not the rows themselves.
	 */
	public long query(String paramString1, String paramString2);

	public List query(String paramString);

	/**
	 * The two ints are page size and zero-based page index.
	 */
	public List query(String paramString, int paramInt1, int paramInt2);

	public List querySendErrorMessage(String paramString, int paramInt1, int paramInt2);

	/**
	 * Changes the send state of one message, chosen by id and chat number.
	 */
	public long updateIsSendError(long id,String paramString, int paramInt);

	public long updateSendErrorAgain(String paramString, int paramInt1, int paramInt2);
}
