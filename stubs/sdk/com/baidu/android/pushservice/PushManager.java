/*
 * Stand-in for the Baidu push SDK's PushManager: startWork binds at once, with no push server.
 * It makes up an app id, user id and channel id (numbers) and a request id, and broadcasts them
 * to the app's push receiver (action com.baidu.android.pushservice.action.RECEIVE, to the
 * app's own package), whose onBind gets them. No notification is ever shown.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.Random;

public class PushManager {

	private static final Random RANDOM = new Random();
	private static boolean enabled;

	public static void startWork(Context context, int loginType, String apiKey) {
		enabled = true;
		Intent intent = new Intent("com.baidu.android.pushservice.action.RECEIVE");
		intent.setPackage(context.getPackageName());
		intent.putExtra("method", "method_bind");
		intent.putExtra("error_msg", 0);
		intent.putExtra("appid", String.valueOf(1000000 + RANDOM.nextInt(9000000)));
		intent.putExtra("user_id", String.valueOf(RANDOM.nextLong() & Long.MAX_VALUE));
		intent.putExtra("channel_id", String.valueOf(RANDOM.nextLong() & Long.MAX_VALUE));
		intent.putExtra("request_id", String.valueOf(RANDOM.nextInt(Integer.MAX_VALUE)));
		context.sendBroadcast(intent);
	}

	public static boolean isPushEnabled(Context context) {
		return enabled;
	}

	public static void setNotificationBuilder(Context context, int id,
			CustomPushNotificationBuilder builder) {
	}
}
