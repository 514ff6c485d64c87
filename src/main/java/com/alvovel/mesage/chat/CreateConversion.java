/*
 * Creates or updates the stored conversation row for a chat through SessionServerImpl and returns
 * the id those calls give back.
 */
package com.alvovel.mesage.chat;

import android.content.Context;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.activity.SuggestionActivity;
import com.alvovel.smalltool.server.SessionServer;
import com.alvovel.smalltool.server.impl.SessionServerImpl;
import com.alvovel.xmpp.LogUtil;

public class CreateConversion {

	private static final String LOGTAG = LogUtil.makeLogTag(CreateConversion.class);

	/**
	 * Sleeps one second first, so it must not run on the UI thread, and an interrupt ends it with
	 * InterruptedException. No stored row inserts a new conversation; a row whose result[2] is "0"
	 * has its flags set to 3 and 1; any other row gets result[0] plus one as its count, e.g. "4"
	 * becomes 5. result[0] and result[2] must parse as integers.
	 */
	public long create(Context context, String uid, String lid, String chatno,
			String createtime, String msg,
			int clientId) throws InterruptedException {
		// 等待1S
		Thread.sleep(1000);
		SessionServer sessionServer = new SessionServerImpl();
		// 查询是否存在该聊天会话中
		String[] result = sessionServer.query(context,uid, lid);
		long id = 0;
		if (result == null) {// 会话表中还未添加记录，插入该记录
			Conversation conversation = new Conversation();
			conversation.setUid(uid);
			conversation.setLid(lid);
			conversation.setChatno(chatno);
			conversation.setCreatetime(createtime);
			conversation.setIsnewmsg(clientId);
			conversation.setIsconversation(1);

			// SuggestionActivity.Uid must be non-null here; a matching uid fills the profile
			// fields from SuggestionActivity's static values.
			if (SuggestionActivity.Uid.equals(uid)) {
				conversation
						.setUsername(SuggestionActivity.Username);
				conversation.setImgsmallurl(SuggestionActivity.imgsmallurl);
				conversation.setImgmaxurl(SuggestionActivity.imgmaxurl);
				conversation.setJid(SuggestionActivity.jid);
				conversation.setMsgto(SuggestionActivity.Username);
				conversation.setPlace("Example Corp");
				conversation.setLongitude("116.400000");
				conversation.setLatitude("39.900000");
				conversation.setUserid("46");
			}
			id = sessionServer.create(context, conversation);
		} else if (Integer.parseInt(result[2]) == 0) {// 修改最新信息的isconversion标记
			id = sessionServer.updateIsConverstion(context, uid, chatno, createtime,
					msg, 3, 1);
		} else {
			int count = Integer.parseInt(result[0]);
			count++;
			id = sessionServer.update(context, chatno, createtime, count,
					clientId, msg);
		}
		return id;
	}

	// 更新最新消息的内容
	public long updateLastContent(Context context, String uid, String chatno,
			String msg, int type) {
		// The new count is the stored message count for uid plus one, e.g. 4 becomes 5.
		SessionServer sessionServer = new SessionServerImpl();
		int count = sessionServer.queryMsgCount(context, uid);
		count++;
		return sessionServer.update(context, uid, chatno, count, type, msg);
	}
}
