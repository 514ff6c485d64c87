/*
 * Contract for the conversation table, implemented by SessionDaoImpl over ORMLite: inserting or
 * merging rows, deleting them, listing them by page or by filter, reading single rows and counts,
 * and raw updates of new-message flags, counts, conversation state, distance and nearness. Every
 * method may throw SQLException.
 */
package com.alvovel.smalltool.dao;

import com.alvovel.db.domain.Conversation;

import java.sql.SQLException;
import java.util.List;

public abstract interface SessionDao {

	public abstract long create(Conversation Conversation) throws SQLException;
	
	/**
	 * In SessionDaoImpl the row is found by uid; a match gets its profile and location fields
	 * overwritten from the argument, and otherwise the argument is inserted.
	 */
	public abstract long createOrUpdate(String lid , String uid ,Conversation Conversation) throws SQLException;
	
	public abstract int deleteAll() throws SQLException;

	/**
	 * SessionDaoImpl sets the isconversation flag of rows marked '1' instead of removing rows.
	 */
	public abstract long deleteChat(int isConversation, String chatNo) throws SQLException;

	public abstract long deleteChatContent(String chatNo) throws SQLException;

	public abstract int deleteFriend(String uid) throws SQLException;

	/**
	 * index is a zero-based page number; the offset is pageSize times index.
	 */
	public abstract List query(int pageSize, int index) throws SQLException;

	public abstract List query(int isConversation, String lid) throws SQLException;

	/**
	 * 查询距离
	 * */
	public abstract List query(String lid) throws SQLException;

	/**
	 *查询指定的uid与lid的消息数及内容
	 * */
	public abstract String[] query(String uid, String lid) throws SQLException;

	
	public abstract Conversation queryConversation(String jid) throws SQLException;

	public abstract int queryMsgCount(String chatNo) throws SQLException;

	public abstract long update(String chatNo, int isNewMsg) throws SQLException;

	public abstract long update(String msgTo, String isHaveRead, int msgCount) throws SQLException;

	public abstract long update(String chatNo, String createTime,
			int msgCount, int isNewMsg, String content) throws SQLException;

	public abstract long updateIsConverstion(String uid, String chatNo,
			String createTime, String content, int isNewMsg,
			int isConversation) throws SQLException;

	public abstract long updateLocProxy(String lid, String uid, String julinew,
			String latitude, String longitude) throws SQLException;
	
	public abstract long updateOfflineStatus(String paramString, int paramInt) throws SQLException;

	/**
	 * A userId of -1 selects every row under lid and leaves julinew unchanged.
	 */
	public abstract long updateOnlineStatus(String lid,String julinew, int userId,
			int isNear) throws SQLException;
}
