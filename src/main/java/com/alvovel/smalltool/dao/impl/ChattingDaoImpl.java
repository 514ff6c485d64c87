/*
 * Implements ChattingDao over ORMLite: the constructor takes the shared DatabaseHelper from
 * OpenHelperManager, and each method fetches the ChatMessage DAO from it before building its
 * statement. Reads filter on chatno, optionally paged by createtime, or on lid, sendstate and
 * direction; writes are an insert, a delete by chatno and two bound raw UPDATEs of sendstate.
 */
package com.alvovel.smalltool.dao.impl;

import android.content.Context;
import android.util.Log;

import com.alvovel.db.dao.IChatMessage;
import com.alvovel.db.dbutils.DatabaseHelper;
import com.alvovel.db.domain.ChatMessage;
import com.alvovel.smalltool.dao.ChattingDao;
import com.alvovel.xmpp.LogUtil;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class ChattingDaoImpl implements ChattingDao {

	private static final String LOGTAG = LogUtil
			.makeLogTag(ChattingDaoImpl.class);

	private DatabaseHelper dbHelper = null;

	public ChattingDaoImpl(Context context) {
		this.dbHelper = ((DatabaseHelper) OpenHelperManager.getHelper(context,
				DatabaseHelper.class));
	}

	public long create(ChatMessage chatMessage) throws SQLException {

		IChatMessage chatMessageDao = (IChatMessage) dbHelper.getDao(ChatMessage.class);
		// ORMLite's create returns the number of rows inserted, normally 1, not the generated id.
		long result = chatMessageDao.create(chatMessage);
		return result;
	}

	public long delete(String cahtno) throws SQLException {
		IChatMessage chatMessageDao = (IChatMessage) dbHelper.getDao(ChatMessage.class);
		DeleteBuilder db = chatMessageDao.deleteBuilder();
		Where<ChatMessage, String> where = db.where();
		where.eq("chatno", cahtno);
		// Returns how many messages were removed, 0 when no row has this chatno.
		long result = chatMessageDao.delete(db.prepare());
		return result;
	}

    public long query(String cahtno , String lid) throws SQLException {
		
		IChatMessage chatMessageDao = (IChatMessage) dbHelper.getDao(ChatMessage.class);
		QueryBuilder<ChatMessage, Integer> qb = chatMessageDao.queryBuilder();
		Where<ChatMessage, Integer> where = qb.where();
		where.eq("chatno", cahtno);
				
		// The count is the size of the fully loaded result list, so every matching row is read; 3
		// matching rows give 3.
		Long count = Long.valueOf(chatMessageDao.query(qb.prepare()).size());
		
		return count;
	}

	public List query(String cahtno) throws SQLException {
		IChatMessage chatMessageDao = (IChatMessage) dbHelper.getDao(ChatMessage.class);
		QueryBuilder<ChatMessage, Integer> qb = chatMessageDao.queryBuilder();
		Where<ChatMessage, Integer> where = qb.where();
		where.eq("chatno", cahtno);
		// No orderBy is set, so rows come back in whatever order the database returns; the
		// statement is logged and also printed to standard output.
		PreparedQuery prepare = qb.prepare();
		Log.d(LOGTAG, "query-all-sql:" + prepare.getStatement());

		System.out.println("===========!"+prepare.getStatement());

		
		List<ChatMessage> result = chatMessageDao.query(prepare);
		return result;
	}

	public List query(String cahtno, int pageSize, int index) throws SQLException {
		IChatMessage chatMessageDao = (IChatMessage) dbHelper.getDao(ChatMessage.class);
		QueryBuilder<ChatMessage, Integer> qb = chatMessageDao.queryBuilder();
		Where<ChatMessage, Integer> where = qb.where();
		
		where.eq("chatno",cahtno);//查询选中的friend
		// Oldest first: with pageSize 20 and index 2 the query skips 40 rows and returns at most
		// 20. pageSize * index is computed as an int before widening, so very large values
		// overflow.
		qb.orderBy("createtime",true);
		qb.limit(Long.valueOf(pageSize)).offset(Long.valueOf(pageSize * index));
		
		List<ChatMessage> result = chatMessageDao.query(qb.prepare());
		return result;
	}
	
	public List querySendErrorMessage(String lid, int sendstate,int direction) throws SQLException {
		IChatMessage chatMessageDao = (IChatMessage) dbHelper.getDao(ChatMessage.class);
		QueryBuilder<ChatMessage, Integer> builder=chatMessageDao.queryBuilder();
		Where<ChatMessage,Integer> where=builder.where();
		where.and(where.eq("lid", lid), where.eq("sendstate", sendstate), where.eq("direction",direction));
		PreparedQuery<ChatMessage> preparedQuery= builder.prepare();
		Log.d(LOGTAG, "querySendErrorMessage-sql:" + preparedQuery.getStatement());
		List<ChatMessage> result= chatMessageDao.query(preparedQuery);
		return result;
	}

	/**
	 * 失败后再次发送
	 * */
	public long updateIsSendError(long id,String chatNo, int sendState) throws SQLException {
		IChatMessage chatMessageDao = (IChatMessage) dbHelper.getDao(ChatMessage.class);
		String sql = "update chatmessage set sendstate= ? where chatno= ? and id= ?";
		// Placeholders bind in order as state, chatno, id, all as strings; the result is the
		// number of rows changed, 0 if that id is not in that chat.
		long result = chatMessageDao.updateRaw(sql, String.valueOf(sendState), chatNo,
				String.valueOf(id));
		Log.d(LOGTAG, "sql" + sql);
		return result;	
	}
	
	/**
	 *  再次发送
	 */
	public long updateSendErrorAgain(String lid, int sendState,
			int direction) throws SQLException {

		IChatMessage chatMessageDao = (IChatMessage) dbHelper.getDao(ChatMessage.class);
		
		String sql = "update chatmessage set sendstate= ? where lid= ? and direction= ?";
		// Changes every message under lid with the given direction, not just one message.
		long result = chatMessageDao.updateRaw(sql, String.valueOf(sendState), lid,
				String.valueOf(direction));
		Log.d(LOGTAG, "sql" + sql);
		return result;
	}

}
