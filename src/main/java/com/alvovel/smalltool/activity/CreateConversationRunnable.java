/*
 * Creates a chat conversation between the stored user id and targetId, on whichever thread runs
 * it.
 */
package com.alvovel.smalltool.activity;

import com.alvovel.mesage.chat.CreateConversion;
import com.alvovel.smalltool.utils.Tool;

// 创建会话
final class CreateConversationRunnable implements Runnable {

	final MainActivity activity;
	private final String targetId;

	CreateConversationRunnable(MainActivity activity, String targetId) {
		this.activity = activity;
		this.targetId = targetId;
	}

	@Override
	public void run() {
		try {
			CreateConversion conversion = new CreateConversion();
			// The conversation id is the user id followed by targetId, e.g. "u1" and "u2" give
			// "u1u2". Failures are only printed, never rethrown.
			conversion.create(activity, targetId,
					activity.sharedPrefs.getString("XMPP_UID", ""),
					activity.sharedPrefs.getString("XMPP_UID", "") + targetId,
					Tool.getTime3(), "", 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
