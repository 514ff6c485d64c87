/*
 * Implements SessionDao for the conversation table over ORMLite, fetching the Conversation DAO
 * from the shared DatabaseHelper in each method. Depending on the call, rows are matched by uid,
 * chatno, jid, userid or lid: createOrUpdate merges profile and location fields into the row found
 * by uid, and the update methods rewrite flags, counts, distance and nearness through bound raw
 * SQL. Listing queries page by createtime, filter by conversation flag and lid, or sort one lid's
 * rows nearest first, and raw selects return string columns that queryMsgCount parses to an int.
 */
package com.alvovel.smalltool.dao.impl;

import android.content.Context;
import android.util.Log;

import com.alvovel.db.dao.IConversation;
import com.alvovel.db.dbutils.DatabaseHelper;
import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.activity.SuggestionActivity;
import com.alvovel.smalltool.dao.SessionDao;
import com.alvovel.xmpp.LogUtil;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class SessionDaoImpl implements SessionDao {
	private static final String LOGTAG = LogUtil.makeLogTag(SessionDaoImpl.class);
	
	private DatabaseHelper dbHelper = null;

	public SessionDaoImpl(Context ctx) {
		// OpenHelperManager hands out one shared helper, so every instance of this class and of
		// ChattingDaoImpl works on the same database.
		this.dbHelper = (DatabaseHelper) OpenHelperManager.getHelper(ctx,
				DatabaseHelper.class);
	}

	public  long create(Conversation conversation) throws SQLException {

		IConversation conversationDao = (IConversation) this.dbHelper.getDao(Conversation.class);
		
		// Matches on the entity id, not on uid as createOrUpdate(lid, uid, ...) does; the result
		// is the number of rows inserted or updated.
		long result = conversationDao.createOrUpdate(conversation).getNumLinesChanged();
		return result;
	}
	
	public long createOrUpdate(String lid ,String uid,Conversation conversation) throws SQLException {
		
		IConversation conversationDao = (IConversation) dbHelper.getDao(Conversation.class);
		QueryBuilder<Conversation, Integer> qb = conversationDao.queryBuilder();
		Where<Conversation, Integer> where1 = qb.where();
		
		where1.eq("uid", uid);
		
		PreparedQuery prepare = qb.prepare();
		// Only uid picks the row; if several rows share it, queryForFirst returns one of them and
		// only that one is updated.
		Conversation c = conversationDao.queryForFirst(prepare);
		
		long result;
		if (c == null) {
			result = conversationDao.create(conversation);
		} else { 
			
			// Only these nine fields are copied; other stored columns such as chatno, content,
			// msgcount and isconversation keep their values.
			c.setUsername(conversation.getUsername());
			c.setPlace(conversation.getPlace());
			c.setIsnear(conversation.getIsnear());
			c.setLongitude(conversation.getLongitude());
			c.setLatitude(conversation.getLatitude());
			c.setJulinew(conversation.getJulinew());
			c.setStealth(conversation.getStealth());
			c.setImgsmallurl(conversation.getImgsmallurl());
			c.setNeedshow(conversation.getNeedshow());
			
			// Both branches return a row count from ORMLite, normally 1.
			result = (long) conversationDao.update(c);
		}
		
		return result;
		
	}

	public  int deleteAll() throws SQLException {
	
		IConversation conversationDao = (IConversation) this.dbHelper.getDao(Conversation.class);
		
		// Empties the whole table regardless of lid and returns the count executeRaw reports.
		int result = conversationDao.executeRaw("delete from conversation");
		return result;
	}

	/**
	 * 删除聊天记录 参数（是否是会话，会话号） 好友仍在会话中进行删除操作
	 */

	public  long deleteChat(int isConversation, String chatNo) throws SQLException {
		
		
		IConversation conversationDao = (IConversation) dbHelper.getDao(Conversation.class);
		
		// Only rows whose isconversation is currently '1' change. For example, deleteChat(0, "c1")
		// sets the active row of c1 to flag 0, so query(1, lid) stops listing it while the row
		// itself stays.
		String   sql = "update conversation set isconversation= ? where chatno= ? and isconversation='1'";
		long result = conversationDao.updateRaw(sql, String.valueOf(isConversation), chatNo);

		Log.d(LOGTAG, "updateIsConverstion-sql:" + sql);
		return result;

	}

	public  long deleteChatContent(String chatNo) throws SQLException {
		
		return 0;
	}

	public  int deleteFriend(String uid) throws SQLException {
		
		IConversation conversationDao = (IConversation) dbHelper.getDao(Conversation.class);
		DeleteBuilder db = conversationDao.deleteBuilder();
		Where<Conversation, String> where = db.where();
		where.eq("uid", uid);
		// Deletes every row with this uid and returns how many were removed.
		int result = conversationDao.delete(db.prepare());
		
		return result;
	}

	
	public  List query(int pageSize, int index) throws SQLException {

		IConversation conversationDao = (IConversation) dbHelper.getDao(Conversation.class);

		QueryBuilder<Conversation, Integer> qb = conversationDao.queryBuilder();
		qb.orderBy("createtime", true);
		// Oldest first by createtime; pageSize 10 with index 3 skips 30 rows and returns up to 10.
		qb.limit(Long.valueOf(pageSize)).offset(Long.valueOf(pageSize * index));
		List<Conversation> result = conversationDao.query(qb.prepare());
		return result;

	}

	/** 查询符合条件的会话 */
	public  List query(int isConversation, String lid) throws SQLException {

		IConversation conversationDao = (IConversation) dbHelper.getDao(Conversation.class);
		QueryBuilder<Conversation, Integer> qb = conversationDao.queryBuilder();
		Where<Conversation, Integer> where = qb.where();
		where.eq("isconversation", isConversation).and().eq("lid", lid);
		// Newest first, unlike the paged query above.
		qb.orderBy("createtime", false);
		List<Conversation> result = conversationDao.query(qb.prepare());				

		return result;
	}

	/**
	 * 获取所有的好友（按照距离近远）
	 */
	public  List query(String lid) throws SQLException {

		IConversation conversationDao = (IConversation) dbHelper.getDao(Conversation.class);
		QueryBuilder<Conversation, Integer> qb = conversationDao.queryBuilder();
		// Keeps rows of this lid except the one whose jid equals SuggestionActivity.jid, as read
		// at call time.
		Where<Conversation, Integer> where = qb.where();
		where.eq("lid", lid);
		where.and();
		where.ne("jid", SuggestionActivity.jid);
		
		// Rows with a higher isnear come first, and within the same isnear the smallest julinew
		// comes first, so near entries appear ahead of the rest.
		qb.orderByRaw("isnear desc , julinew asc");
		
		PreparedQuery<Conversation> prepare = qb.prepare();
		
		if(conversationDao.query(prepare)!= null)
		{
			return conversationDao.query(prepare);
		}
		else 
		return null;

	}

	/**
	 * 查询指定的uid与lid的消息数及内容
	 */
	public  String[] query(String uid, String lid) throws SQLException {

		IConversation conversationDao = (IConversation) dbHelper.getDao(Conversation.class);

		// Each row comes back as strings in select order: [msgcount, content, isconversation].
		String str = "select msgcount , content , isconversation from conversation where uid= ? and lid= ?";
		GenericRawResults<String[]> query = conversationDao.queryRaw(str, uid, lid);

		String[] result = null;

		// When several rows match, the last one read is returned; null means none matched.
		for (String[] value : query) {

			result = value;
		}

		return result;

	}

	/** 根据jid查询会话 */
	public  Conversation queryConversation(String jid) throws SQLException {
		IConversation conversationDao = (IConversation) dbHelper.getDao(Conversation.class);
		QueryBuilder<Conversation, Integer> qb = conversationDao.queryBuilder();
		Where<Conversation, Integer> where = qb.where();
		where.eq("jid", jid);
		PreparedQuery<Conversation> prepare = qb.prepare();
		// Null when no row has this jid.
		Conversation c = conversationDao.queryForFirst(prepare);

		return c;
	}

	/*
	 * 查询消息总数
	 */
	public  int queryMsgCount(String chatNo) throws SQLException {
		IConversation conversationDao = (IConversation) dbHelper.getDao(Conversation.class);
		String str = "select msgcount from conversation where chatno= ?";
		GenericRawResults<String[]> query = conversationDao.queryRaw(str, chatNo);

		String[] result = null;

		// If several rows share this chatno, the last row's msgcount is the one parsed.
		for (String[] value : query) {

			result = value;
		}

		if (result == null) {
			return 0;
		}

		// If no row matches, the count is zero. A
		// null or non-numeric msgcount throws NumberFormatException.
		return Integer.parseInt(result[0]);

	}

	public  long update(String chatNo, int isNewMsg) throws SQLException {

		IConversation conversationDao = (IConversation) dbHelper.getDao(Conversation.class);

		String sql = "update conversation set isnewmsg= ? where chatno= ?";
		// Sets the flag on every row with this chatno and returns how many rows changed.
		long result = conversationDao.updateRaw(sql, String.valueOf(isNewMsg), chatNo);

		return result;
	}

	public  long update(String msgTo, String isHaveRead, int msgCount) throws SQLException {
		IConversation conversationDao = (IConversation) dbHelper.getDao(Conversation.class);
		
		String sql = "update conversation set msgcount= ? where msgto= ? and ishaveread= ?";
		// Binds count, msgto and ishaveread in that order; every row matching both conditions gets
		// the same msgcount.
		long result = conversationDao.updateRaw(sql, String.valueOf(msgCount), msgTo, isHaveRead);

		return result;
	}

	public  long update(String chatNo, String createTime, int msgCount,
			int isNewMsg, String content) throws SQLException {

		IConversation conversationDao = (IConversation) dbHelper.getDao(Conversation.class);
		
		String sql = "update conversation set msgcount= ? , content= ? , createtime= ?"
				+ " , isnewmsg= ? where chatno= ?";
		// Writes the latest message summary for every row of chatNo. For example, update("c1", t,
		// 3, 1, "hi") sets msgcount 3, content "hi", createtime t and isnewmsg 1.
		long result = conversationDao.updateRaw(sql, String.valueOf(msgCount), content,
				createTime, String.valueOf(isNewMsg), chatNo);
		return result;
	}

	public  long updateIsConverstion(String uid, String chatNo,
			String createTime, String content, int isNewMsg, int isConversation) throws SQLException {
		
		IConversation conversationDao = (IConversation) dbHelper.getDao(Conversation.class);
		
		String updateSql = "update conversation set isconversation= ? , chatno= ? , createtime= ?"
				+ " , isnewmsg= ? , content= ? where uid= ?";

		// Keyed by uid rather than chatno, so this call also sets the chatno that later
		// chatno-based updates and deleteChat match on.
		long result = conversationDao.updateRaw(updateSql, String.valueOf(isConversation),
				chatNo, createTime, String.valueOf(isNewMsg), content, uid);
		return result;
	}

	public  long updateLocProxy(String lid, String uid, String julinew,
			String latitude, String longitude) throws SQLException {

		IConversation conversationDao = (IConversation) dbHelper.getDao(Conversation.class);
		
		String updateSql = "update conversation set julinew= ? , latitude= ? , longitude= ?"
				+ " where uid= ? and lid= ?";
		
		// Only the row matching both uid and lid changes; distance and coordinates are stored as
		// the given strings.
		long result = conversationDao.updateRaw(updateSql, julinew, latitude, longitude, uid, lid);
		return result;
	}

	/**
	 * 改变user名下的所有kong状态。
	 */
	
	public  long updateOfflineStatus(String lid, int status) throws SQLException {
		IConversation conversationDao = (IConversation) dbHelper.getDao(Conversation.class);
		String sql = "update conversation set isnear= '0' where lid= ?";
		// Marks every row under lid as not near with isnear '0', which puts them behind near rows
		// in query(String).
		long result = conversationDao.updateRaw(sql, lid);
		Log.d(LOGTAG, "updateOfflineStatus-sql:" + sql);
		return result;
	}

	/**
	 * 更改state的距离和状态。
	 */
	public  long updateOnlineStatus(String lid,String julinew, int userId,
			int isNear) throws SQLException {

		IConversation conversationDao = (IConversation) dbHelper.getDao(Conversation.class);
		long result;
		// Any userId other than -1 updates isnear and julinew only for that userid within lid. For
		// example, (lid, "120", 7, 1) sets isnear 1 and julinew "120" on userid 7.
		if (userId != -1) {
			result = conversationDao.updateRaw(
					"update conversation set isnear= ? , julinew= ? where userid= ? and lid= ?",
					String.valueOf(isNear), julinew, String.valueOf(userId), lid);
		} else {
			// userId -1 means every row under lid, and julinew is left as it was.
			result = conversationDao.updateRaw("update conversation set isnear= ? where lid= ?",
					String.valueOf(isNear), lid);
		}
		return result;

	}

}
