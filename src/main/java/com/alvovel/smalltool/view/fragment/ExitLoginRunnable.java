/*
 * Runs the logout steps in order: delete all local sessions, close the XMPP connection (which also
 * clears Constants.xmppConnection), then send EXIT_LOGIN to the fragment's handler.
 */
package com.alvovel.smalltool.view.fragment;

import com.alvovel.smalltool.dao.impl.SessionDaoImpl;
import com.alvovel.smalltool.utils.XmppConnection;

import java.sql.SQLException;

/**
 * 退出登录（在线程池中运行）：清除会话，断开聊天服务器，然后清空左侧菜单
 */
final class ExitLoginRunnable implements Runnable {

	final LeftMenuFragment fragment;

	ExitLoginRunnable(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			new SessionDaoImpl(fragment.activity).deleteAll();
		} catch (SQLException e) {
			// A failed delete is only printed, and logout continues.
			e.printStackTrace();
		}
		XmppConnection.getInstance().closeConnection();
		fragment.handler.sendEmptyMessage(MessageHandler.EXIT_LOGIN);
	}
}
