/*
 * Stand-in for the Baidu Frontia push receiver: takes the bind answer that the stand-in
 * PushManager broadcasts (action com.baidu.android.pushservice.action.RECEIVE) and hands it to
 * onBind; and a click on a push notification (action
 * com.baidu.android.pushservice.action.notification.CLICK, with the notification's title,
 * description and custom content) to onNotificationClicked. The other callbacks are never
 * called, as no push server sends anything.
 */
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("method_bind".equals(intent.getStringExtra("method"))) {
			onBind(context, intent.getIntExtra("error_msg", 0), intent.getStringExtra("appid"),
					intent.getStringExtra("user_id"), intent.getStringExtra("channel_id"),
					intent.getStringExtra("request_id"));
		} else if ("com.baidu.android.pushservice.action.notification.CLICK".equals(intent.getAction())) {
			onNotificationClicked(context, intent.getStringExtra("notification_title"),
					intent.getStringExtra("notification_content"), intent.getStringExtra("extra_extra_custom_content"));
		}
	}

	public abstract void onBind(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags,
			List<String> failTags, String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags,
			List<String> failTags, String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags,
			String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContentString);
}
