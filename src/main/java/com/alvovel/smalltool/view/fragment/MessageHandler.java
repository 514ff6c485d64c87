/*
 * Receives QUERY_FINISH with the grouped lists from QueryRunnable, CHAT_START from ChatStartThread
 * and EXIT_LOGIN from ExitLoginRunnable, and applies them to the fragment's list and adapter. The
 * no-argument Handler constructor binds it to the Looper of the thread that creates it, so it must
 * be built on the main thread for these UI calls.
 */
package com.alvovel.smalltool.view.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.List;

/**
 * 在主线程更新左侧菜单：好友列表查询结果、打开聊天后收起菜单、退出登录后清空列表
 */
final class MessageHandler extends Handler {

	static final int QUERY_FINISH = 1;
	static final int CHAT_START = 2;
	static final int EXIT_LOGIN = 3;

	final LeftMenuFragment fragment;

	MessageHandler(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case QUERY_FINISH:
			// 每组一个列表，顺序同 groupList
			List groups = (List) msg.obj;
			// Cleared first so that a repeated query replaces the groups instead of adding to
			// them.
			fragment.getChildList().clear();
			for (Object group : groups) {
				fragment.setChildList((List) group);
			}
			fragment.getAdapter().notifyDataSetChanged();
			Log.d(LeftMenuFragment.LOGTAG, "query finish:" + groups.size());
			break;
		case CHAT_START:
			fragment.closeGroup();
			fragment.activity.closeMenu();
			break;
		case EXIT_LOGIN:
			fragment.getChildList().clear();
			fragment.getAdapter().notifyDataSetChanged();
			fragment.updateLeftData();
			break;
		}
	}
}
