/*
 * Posts two kinds of status-bar notification on one silent channel, each kind under its own fixed
 * id, so a newer one replaces the older one of the same kind. The two notify methods only build
 * the text and choose the target screen. show creates the channel, the tap intent and the
 * notification itself.
 */
package com.alvovel.xmpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.alvovel.db.domain.ChatMessage;

/**
 * 状态栏通知: 新消息(点开会话列表)和好友请求/同意/拒绝(点开待处理界面).
 * 通知本身不出声, 提示音由 NotificationService.playMusic 播放
 */
public class Notifier {

	private static final String LOGTAG = LogUtil.makeLogTag(Notifier.class);

	private static final String CHANNEL_ID = "smalltool_msg";

	// 消息和好友各占一条通知, 新的替换旧的
	private static final int NOTIFICATION_ID_MESSAGE = 1;

	private static final int NOTIFICATION_ID_FRIEND = 2;

	private Context context;

	private SharedPreferences sharedPrefs;

	private NotificationManager notificationManager;

	public Notifier(Context context) {
		this.context = context;
		this.sharedPrefs = context.getSharedPreferences(
				Constants.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		this.notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 新消息: 文字显示内容, 语音显示"语音消息"
	 */
	public void notify(String title, ChatMessage msg) {
		Log.d(LOGTAG, "notify()...");
		// A message whose istext equals IS_VOICE shows a fixed label; any other istext shows the
		// content unchanged.
		String text = msg.getIstext() == Constants.IS_VOICE ? "语音消息" : msg
				.getContent();
		show(NOTIFICATION_ID_MESSAGE, title, text,
				"com.alvovel.smalltool.activity.ConversationActivity");
	}

	/**
	 * 好友消息: bundle 中 username 和 status (200 请求, 300 同意, 400 拒绝)
	 */
	public void notify(String title, Bundle bundle) {
		Log.d(LOGTAG, "notify()...");
		String username = bundle.getString("username");
		String text;
		// Any status other than 200 or 300 gets the refusal text, including a missing key, for
		// which getInt returns 0.
		switch (bundle.getInt("status")) {
		case 200:
			text = username + "请求添加您为好友";
			break;
		case 300:
			text = username + "同意了您的好友请求";
			break;
		default:
			text = username + "拒绝了您的好友请求";
			break;
		}
		show(NOTIFICATION_ID_FRIEND, title, text,
				"com.alvovel.smalltool.activity.WaitForDisposeActivity");
	}

	public void notifyCancle() {
		// Clears every notification this app has posted, not only ids 1 and 2.
		notificationManager.cancelAll();
	}

	private void show(int id, String title, String text, String activityName) {
		// Re-creating an existing channel id on each call does not add a second channel; the null
		// sound keeps every post silent.
		NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
				"消息", NotificationManager.IMPORTANCE_DEFAULT);
		channel.setSound(null, null);
		notificationManager.createNotificationChannel(channel);
		Intent intent = new Intent();
		intent.setClassName(context, activityName);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The request code is the notification id, so message and friend taps keep separate
		// PendingIntents, and FLAG_UPDATE_CURRENT refreshes the one already stored for that id.
		PendingIntent contentIntent = PendingIntent.getActivity(context, id,
				intent, PendingIntent.FLAG_UPDATE_CURRENT
						| PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(getNotificationIcon())
				.setTicker(text)
				.setContentTitle(title)
				.setContentText(text)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setContentIntent(contentIntent)
				.build();
		notificationManager.notify(id, notification);
	}

	// 图标由 ServiceManager.setNotificationIcon 设置
	private int getNotificationIcon() {
		// Falls back to the system chat icon when no icon has been saved.
		return sharedPrefs.getInt(Constants.NOTIFICATION_ICON,
				android.R.drawable.stat_notify_chat);
	}

}
