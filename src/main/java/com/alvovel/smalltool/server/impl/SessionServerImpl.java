/*
 * Implements the conversation service as a thin layer over SessionDaoImpl. Each method builds a
 * new DAO from the Context, forwards its arguments and returns the DAO's result. Single and batch
 * creation both go through the DAO's createOrUpdate, using each conversation's own lid and uid.
 * Exceptions are printed and swallowed, leaving 0 for numeric results and null for arrays and
 * lists. Nothing is cached, so each call stands alone.
 */
package com.alvovel.smalltool.server.impl;

import android.content.Context;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.dao.SessionDao;
import com.alvovel.smalltool.dao.impl.SessionDaoImpl;
import com.alvovel.smalltool.server.SessionServer;

import java.util.List;

/**
 * (会话信息实现)
 */
public class SessionServerImpl implements SessionServer {

	@Override
	public long create(Context context, Conversation obj) {
		long result = 0;
		SessionDao dao = null;
		try {
			dao = new SessionDaoImpl(context);
			// This calls createOrUpdate rather than a plain insert, taking lid and uid from the
			// conversation itself; a null obj throws inside the try and yields 0.
			result = dao.createOrUpdate( obj.getLid(),obj.getUid(),obj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public String[] query(Context context, String lid, String uid) {
		String[] result = null;
		SessionDao dao = null;
		try {
			dao = new SessionDaoImpl(context);
			// The array is null on any exception, so callers must check it before indexing.
			result = dao.query(lid, uid);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public List query(Context context, int offSet, int num) {
		List result = null;
		SessionDao dao = null;
		try {
			dao = new SessionDaoImpl(context);
			result = dao.query(offSet, num);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public long createOrUpdate(Context context, List list) {
		long result = 0;
		SessionDao dao = null;
		try {
			dao = new SessionDaoImpl(context);
			// Results are summed over the elements; e.g. three conversations each returning 1 give
			// 3. If an element fails, the loop stops and the sum so far is returned. A null list
			// throws on size() and yields 0.
			for(int i = 0; i < list.size(); i++){
				// Each element must be a Conversation; any other type throws ClassCastException,
				// which ends the loop through the catch.
				Conversation obj = (Conversation) list.get(i);
				result += dao.createOrUpdate(obj.getLid(), obj.getUid(), obj);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public List query(Context context, int type, String timeStamp) {
		List result = null;
		SessionDao dao = null;
		try {
			dao = new SessionDaoImpl(context);
			// timeStamp is forwarded as a string; its format is left to the DAO.
			result = dao.query(type, timeStamp);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public long deleteChat(Context context, int type, String lid) {
		long result = 0;
		SessionDao dao = null;
		try {
			dao = new SessionDaoImpl(context);
			result = dao.deleteChat(type,lid);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public List query(Context context, String lid) {
		List result = null;
		SessionDao dao = null;
		try {
			dao = new SessionDaoImpl(context);
			result = dao.query(lid);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public long deleteChatContent(Context context, String uid) {
		long result = 0;
		SessionDao dao = null;
		try {
			dao = new SessionDaoImpl(context);
			result = dao.deleteChatContent(uid);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public long updateIsConverstion(Context context, String lid, String uid, String name,
			String announcement, int isConversation, int isChat) {
		long result = 0;
		SessionDaoImpl dao = null;
		try {
			dao = new SessionDaoImpl(context);
			result = dao.updateIsConverstion(lid, uid, name,announcement,isConversation,isChat);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
	

	@Override
	public long update(Context context, String lid, String uid, int isLocation,
			int isProxy, String locAddress) {
		long result = 0;
		SessionDaoImpl dao = null;
		try {
			dao = new SessionDaoImpl(context);
			// isLocation and isProxy arrive as ints here, whereas updateLocProxy below passes
			// parameters of the same names as strings.
			result = dao.update(lid, uid,isLocation,isProxy,locAddress);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public long updateLocProxy(Context context, String lid, String uid, String isLocation,
			String isProxy, String locAddress) {
		long result = 0;
		SessionDaoImpl dao = null;
		try {
			dao = new SessionDaoImpl(context);
			result = dao.updateLocProxy(lid, uid,isLocation,isProxy,locAddress);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
	
	@Override
	public int queryMsgCount(Context context, String lid) {
		// A failure yields 0, indistinguishable from a real count of 0.
		int result = 0;
		SessionDao dao = null;
		try {
			dao = new SessionDaoImpl(context);
			result = dao.queryMsgCount(lid);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
	
	@Override
	public long update(Context context, String lid,
			int cmt) {
		long result = 0;
		SessionDao dao = null;
		try {
			dao = new SessionDaoImpl(context);
			result = dao.update(lid,cmt);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public long update(Context context, String lid, String uid, int isLocation) {
		long result = 0;
		SessionDao dao = null;
		try {
			dao = new SessionDaoImpl(context);
			// This forwards lid, uid and the int to the DAO's three-argument update, not the
			// two-argument overload above that takes no uid.
			result = dao.update(lid, uid, isLocation);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public long updateOfflineStatus(Context context, String lid, int cmt) {
		long result = 0;
		SessionDao dao = null;
		try {
			dao = new SessionDaoImpl(context);
			result = dao.updateOfflineStatus(lid, cmt);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public long updateOnlineStatus(Context context, String lid, String uid,
			int cmt, int newStatus) {
		long result = 0;
		SessionDao dao = null;
		try {
			dao = new SessionDaoImpl(context);
			// cmt and newStatus are passed through unchanged; unlike updateOfflineStatus, this
			// overload also takes uid.
			result = dao.updateOnlineStatus(lid, uid,cmt,newStatus);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public int deleteFriend(Context context, String uid) {
		// Unlike the other deletes this returns an int; a failure yields 0.
		int result = 0;
		SessionDao dao = null;
		try {
			dao = new SessionDaoImpl(context);
			result = dao.deleteFriend(uid);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
	
}
