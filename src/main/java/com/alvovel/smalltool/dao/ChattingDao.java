/*
 * Contract for the local chat message store, implemented by ChattingDaoImpl over ORMLite: insert,
 * delete by chatno, count and list one chat's messages with optional paging, find messages by lid,
 * send state and direction, and rewrite send states. Every method may throw SQLException.
 */
package com.alvovel.smalltool.dao;

import com.alvovel.db.domain.ChatMessage;

import java.sql.SQLException;
import java.util.List;

public interface ChattingDao {

	public long create(ChatMessage paramChatMessage) throws SQLException;

	public long delete(String paramString) throws SQLException;
	
	public long query(String paramString1, String paramString2) throws SQLException;

	public List query(String paramString) throws SQLException;

	public List query(String paramString, int paramInt1, int paramInt2) throws SQLException;

	public List querySendErrorMessage(String paramString, int paramInt1, int paramInt2) throws SQLException;

	public long updateIsSendError(long id,String paramString, int paramInt) throws SQLException;

	public long updateSendErrorAgain(String paramString, int paramInt1, int paramInt2) throws SQLException;
}
