/*
 * Refreshes the given MainHomeActivity's left menu by calling its query().
 */
package com.alvovel.smalltool.activity;

/**
 * 新建会话后刷新左侧菜单的好友会话列表
 */
final class ConversionRunnable implements Runnable {
	final MainHomeActivity activity;

	ConversionRunnable(MainHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.mLeftMenu.query();
	}
}
