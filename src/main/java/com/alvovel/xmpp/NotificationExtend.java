/*
 * Keeps the Context passed to its constructor in a private field and does nothing more with it.
 */
package com.alvovel.xmpp;

import android.content.Context;

/**
 * MainHomeActivity 的通知扩展: 只持有它的界面, 不调用任何方法
 */
public class NotificationExtend {

	private Context context;

	public NotificationExtend(Context context) {
		this.context = context;
	}

}
