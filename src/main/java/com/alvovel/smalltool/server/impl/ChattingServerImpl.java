/*
 * Implements the chat-message service by building a fresh ChattingDaoImpl from the given Context
 * on each call and passing the arguments to the matching DAO method. No DAO or other state is kept
 * between calls. Any exception, including one thrown while building the DAO, is printed and
 * swallowed. Callers then receive 0 for numeric results and null for lists instead of an error.
 */
package com.alvovel.smalltool.server.impl;

import android.content.Context;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.smalltool.dao.ChattingDao;
import com.alvovel.smalltool.dao.impl.ChattingDaoImpl;
import com.alvovel.smalltool.server.ChattingServer;

import java.util.List;

/**
 * (会话信息实现)
 */
public class ChattingServerImpl implements ChattingServer {

	@Override
	public long create(Context context, ChatMessage obj) {
		long result = 0;
		ChattingDao dao = null;
		try {
			dao = new ChattingDaoImpl(context);
			// If this throws, result stays at 0, so callers cannot tell a failed insert from a DAO
			// result of 0.
			result = dao.create(obj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public long delete(Context context, String uid) {
		long result = 0;
		ChattingDao dao = null;
		try {
			dao = new ChattingDaoImpl(context);
			result = dao.delete(uid);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return result;
	}

	@Override
	public long query(String lid, String uid) {
		
		return 0;
	}

	@Override
	public List query(Context context, String uid) {
		// This stays null if the DAO throws, so callers must null-check before iterating.
		List result = null;
		ChattingDao dao = null;
		try {
			dao = new ChattingDaoImpl(context);
			result = dao.query(uid);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public List query(Context context, String lid, int offSet, int maxNum) {
		List result = null;
		ChattingDao dao = null;
		try {
			dao = new ChattingDaoImpl(context);
			// offSet and maxNum are passed through unchanged for the DAO to page by.
			result = dao.query(lid,offSet,maxNum);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public List querySendErrorMessage(Context context, String lid, int offSet,
			int maxNum) {
		List result = null;
		ChattingDao dao = null;
		try {
			dao = new ChattingDaoImpl(context);
			result = dao.querySendErrorMessage(lid, offSet, maxNum);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public long updateIsSendError(Context context, long id, String lid,
			int success) {
		long result = 0;
		ChattingDao dao = null;
		try {
			dao = new ChattingDaoImpl(context);
			result = dao.updateIsSendError(id, lid, success);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public long updateSendErrorAgain(Context context, String lid, int offSet,
			int maxNum) {
		long result = 0;
		ChattingDao dao = null;
		try {
			dao = new ChattingDaoImpl(context);
			result = dao.updateSendErrorAgain(lid, offSet, maxNum);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
	
}
