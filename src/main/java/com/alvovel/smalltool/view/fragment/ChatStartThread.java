/*
 * Sleeps half a second on its own thread, then sends CHAT_START to the fragment's handler.
 */
package com.alvovel.smalltool.view.fragment;

/**
 * 打开聊天页面后，稍等片刻收起分组并关闭左侧菜单
 */
final class ChatStartThread extends Thread {

	final LeftMenuFragment fragment;

	ChatStartThread(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			// 等聊天页面盖住菜单
			Thread.sleep(500);
		} catch (InterruptedException e) {
			// An interrupted sleep still falls through and sends the message.
			e.printStackTrace();
		}
		fragment.handler.sendEmptyMessage(MessageHandler.CHAT_START);
	}
}
