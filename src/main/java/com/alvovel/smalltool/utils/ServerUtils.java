/*
 * Gives background code three small helpers for the local friend and conversation tables; each
 * getter returns a fresh helper object that holds no state. Every call builds a new
 * SessionServerImpl or ChattingServerImpl and passes it the application Context from
 * TravelApplication, so the helpers do not need an Activity. Return values come straight from
 * those implementations.
 */
package com.alvovel.smalltool.utils;

import android.content.Context;

import com.alvovel.data.ClientResolve;
import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.TravelApplication;
import com.alvovel.smalltool.server.impl.ChattingServerImpl;
import com.alvovel.smalltool.server.impl.SessionServerImpl;

import java.util.List;

/**
 * 本地数据库中好友与会话的操作(用应用的 Context), 在后台线程中调用
 */
public class ServerUtils {

	private static Context getContext() {
		return TravelApplication.getApplicationInstance();
	}

	public static FriendServer getFriendServer() {
		return new FriendServer();
	}

	public static ConversationServer getConversationServer() {
		return new ConversationServer();
	}

	public static FriendSaveServer getFriendSaveServer() {
		return new FriendSaveServer();
	}

	/** 好友 */
	public static class FriendServer {
		/** 删除好友 uid 的记录(lid 为自己) */
		public int deleteFriend(String lid, String uid) {
			// Only uid is passed on; lid does not reach the delete.
			return new SessionServerImpl().deleteFriend(getContext(), uid);
		}
	}

	/** 会话 */
	public static class ConversationServer {
		/** 删除与好友 uid 的聊天记录, 会话号为 lid + uid */
		public long deleteConversationByUId(String lid, String uid) {
			return new ChattingServerImpl().delete(getContext(), lid + uid);
		}

		/** 会话 chatno 标为已读(4) */
		public long resetUnreadMessageCountByJid(String uid, String chatno) {
			// uid is not passed on; the update is keyed by chatno alone.
			return new SessionServerImpl().update(getContext(), chatno, 4);
		}
	}

	/** 好友列表 */
	public static class FriendSaveServer {
		/** 解析服务器返回的好友列表并存入本地 */
		public long resolveFriend(String response) {
			Context context = getContext();
			// Reads the same "client_preferences" store that Tool uses for the share text.
			List list = new ClientResolve().resolveFriendList(context,
					context.getSharedPreferences("client_preferences", Context.MODE_PRIVATE), response);
			// The raw list is cast one element at a time, so an entry that is not a Conversation
			// throws ClassCastException; every entry gets flag "normal" before the batch save
			// below.
			for (Object obj : list) {
				((Conversation) obj).setFlag("normal");
			}
			return new SessionServerImpl().createOrUpdate(context, list);
		}
	}
}
