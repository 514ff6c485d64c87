/*
 * Keeps the chat login alive as a started service. Each start command queues a task on one
 * background thread. That task logs in, or reuses the current login, and then acts on the
 * command's action: it either sends the user's position to a friend as a JSON body or relays a
 * broadcast. Incoming Message packets go to MessageManage, which calls back through the
 * INotification methods here to store chats, save voice files, beep, query sessions and broadcast.
 * Notification IQs are shown through Notifier. onCreate sets up the preferences, IQ provider and
 * executor that all later steps use.
 */
package com.alvovel.xmpp;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.map.config.MapConstants;
import com.alvovel.mesage.INotification;
import com.alvovel.mesage.impl.MessageManage;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.server.impl.ChattingServerImpl;
import com.alvovel.smalltool.server.impl.SessionServerImpl;
import com.alvovel.smalltool.utils.Base64Utils;
import com.alvovel.smalltool.utils.FileCache;
import com.alvovel.smalltool.utils.Util;
import com.alvovel.smalltool.utils.XmppConnection;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.provider.ProviderManager;
import org.json.JSONObject;

/**
 * 消息服务: 用 client_preferences 中的 XMPP_USERNAME_JID / XMPP_PASSWORD 登录聊天服务器,
 * 收到的消息交给 MessageManage, 按 intent 的 action 发送位置类消息(sos 消息体).
 * 连接和发送都在一个后台线程上依次进行
 */
public class NotificationService extends Service implements INotification {

	private static final String LOGTAG = LogUtil
			.makeLogTag(NotificationService.class);

	private SharedPreferences sharedPrefs;

	private NotificationReceiver notificationReceiver;

	/**
	 * Single thread, so each connect and its action finish before the next start command's task
	 * begins.
	 */
	private ExecutorService executorService;

	// 已加上监听的连接
	private XMPPConnection listenedConnection = null;

	// 收到的聊天消息
	private PacketListener messageListener = new PacketListener() {
		@Override
		public void processPacket(Packet packet) {
			// Exceptions from MessageManage are caught and logged with the packet's XML, so one
			// bad message is not thrown back into Smack's listener call.
			try {
				MessageManage.instance().receive(NotificationService.this,
						(Message) packet, NotificationService.this);
			} catch (Exception e) {
				Log.e(LOGTAG, "receive failed: " + packet.toXML(), e);
			}
		}
	};

	// 服务器推送的通知 IQ
	private PacketListener notificationIQListener = new PacketListener() {
		@Override
		public void processPacket(Packet packet) {
			// The cast holds because connect registers this listener with a PacketTypeFilter for
			// NotificationIQ.
			NotificationIQ iq = (NotificationIQ) packet;
			// Only content is set on the message; the IQ's title becomes the notification title.
			ChatMessage msg = new ChatMessage();
			msg.setContent(iq.getMessage());
			new Notifier(NotificationService.this).notify(iq.getTitle(), msg);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Log.d(LOGTAG, "onCreate()...");
		// 登出时 client_preferences 被清空, 所以每次启动重新存入服务器地址
		new ServiceManager(this);
		sharedPrefs = getSharedPreferences(Constants.SHARED_PREFERENCE_NAME,
				MODE_PRIVATE);
		executorService = Executors.newSingleThreadExecutor();
		// Registering before any connect makes notification elements in this namespace parse as
		// NotificationIQ, which the IQ listener's type filter relies on.
		ProviderManager.getInstance().addIQProvider("notification",
				"androidpn:iq:notification", new NotificationIQProvider());
		notificationReceiver = new NotificationReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Constants.ACTION_SHOW_NOTIFICATION);
		filter.addAction(Constants.ACTION_SHOW_NOTIFICATION_FRIEND);
		filter.addAction(Constants.ACTION_LOCATION_SOS);
		registerReceiver(notificationReceiver, filter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// After a sticky restart the intent can be null; action and url are then null, connect
		// still runs, and handle matches no branch.
		final String action = intent == null ? null : intent.getAction();
		final String url = intent == null ? null : intent.getStringExtra("url");
		Log.d(LOGTAG, "onStartCommand() action=" + action);
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					connect();
					handle(action, url);
				} catch (Exception e) {
					Log.e(LOGTAG, "action " + action + " failed", e);
				}
			}
		});
		// START_STICKY asks the system to recreate the service after it is killed, hence the
		// null-intent case above.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		Log.d(LOGTAG, "onDestroy()...");
		// Broadcasts stop first, then the executor refuses new tasks (ones already queued may
		// still run), then the shared connection is closed.
		unregisterReceiver(notificationReceiver);
		executorService.shutdown();
		XmppConnection.getInstance().closeConnection();
	}

	/**
	 * 连接并登录; 新的连接加上消息监听, 并通知登录成功
	 */
	private void connect() throws Exception {
		// Defaults are empty strings and port 5222 when nothing is stored.
		XMPPConnection connection = XmppConnection.getInstance().login(
				sharedPrefs.getString(Constants.XMPP_HOST, ""),
				sharedPrefs.getInt(Constants.XMPP_PORT, 5222),
				sharedPrefs.getString(Constants.XMPP_USERNAME_JID, ""),
				sharedPrefs.getString(Constants.XMPP_PASSWORD, ""));
		// Listeners go on once per connection object, so start commands that reuse the same
		// connection add no duplicates and send no second login broadcast.
		if (connection != listenedConnection) {
			connection.addPacketListener(messageListener, new PacketTypeFilter(
					Message.class));
			connection.addPacketListener(notificationIQListener,
					new PacketTypeFilter(NotificationIQ.class));
			listenedConnection = connection;
			sendBroadcast(new Intent(Constants.ACTION_NOTIFICATION_LOGIN));
		}
	}

	private void handle(String action, String url) throws Exception {
		// Each location action picks a type and a fixed text, e.g. ACTION_LOCATION_CALLFRIEND
		// sends type fromFriend with 来找我吧; any other action does nothing here.
		if (Constants.ACTION_LOCATION_SOS.equals(action)) {
			sendLocation(url, "sos", "");
		} else if (Constants.ACTION_LOCATION_SHARESIGN.equals(action)) {
			sendLocation(url, "shareFriend", "");
		} else if (Constants.ACTION_LOCATION_FINDFRIEND.equals(action)) {
			sendLocation(url, "toFriend", "我要去找你");
		} else if (Constants.ACTION_LOCATION_CALLFRIEND.equals(action)) {
			sendLocation(url, "fromFriend", "来找我吧");
		} else if (Constants.ACTION_LOCATION_PXY.equals(action)) {
			// 自己的位置已上传(服务器据此通知好友), 转告监听它的界面
			sendBroadcast(new Intent(Constants.ACTION_LOCATION_PXY));
		}
	}

	/**
	 * 把自己当前的位置发给好友 url, 对方的 LocationSosReceiver 按 type 显示
	 */
	private void sendLocation(String url, String type, String text)
			throws Exception {
		JSONObject json = new JSONObject();
		// Every body value is a string: userid becomes "0" when none is stored, and the
		// coordinates are turned into text by concatenation.
		json.put("userid",
				String.valueOf(sharedPrefs.getInt(Constants.XMPP_USERID, 0)));
		json.put("phone", sharedPrefs.getString(Constants.XMPP_USERPHONE, ""));
		json.put("username", sharedPrefs.getString(Constants.XMPP_USERNAME, ""));
		json.put("longitude", MapConstants.locData.longitude + "");
		json.put("latitude", MapConstants.locData.latitude + "");
		json.put("imgmaxurl", sharedPrefs.getString(Constants.XMPP_IMGMAXURL, ""));
		json.put("imgsmallurl",
				sharedPrefs.getString(Constants.XMPP_IMGSMALLURL, ""));
		json.put("text", text);
		json.put("type", type);
		json.put("place", MapConstants.nowAddress);
		Message message = new Message();
		message.setBody(json.toString());
		message.setProperty(Constants.MESSAGETYPE, Constants.MESSAGETYPE_SOS);
		// tousername carries this user's own stored username, alongside the message type and uid
		// properties.
		message.setProperty("tousername",
				sharedPrefs.getString(Constants.XMPP_USERNAME, ""));
		message.setProperty("uid", sharedPrefs.getString(Constants.XMPP_UID, ""));
		// A new Chat without a message listener is made for each send, addressed to url as the
		// friend's JID.
		Chat chat = Constants.xmppConnection.getChatManager().createChat(url,
				null);
		chat.sendMessage(message);
	}

	/**
	 * 语音消息体存为 mp3 文件, 返回文件路径
	 */
	@Override
	public String decode(String content) {
		// The Base64 body becomes bytes, written to a chat cache file named by the MD5 of the
		// current millisecond time plus .mp3.
		byte[] data = Base64Utils.decode(content);
		File file = FileCache.getChatFile(
				Util.md5("" + System.currentTimeMillis()) + ".mp3", this);
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(file));
			bos.write(data, 0, data.length);
		} catch (IOException e) {
			// If both the write and the close fail, the close error thrown in finally replaces the
			// write error.
			throw new IllegalArgumentException(
					"recieve voice file write exception");
		} finally {
			try {
				if (bos != null) {
					bos.close();
				}
			} catch (IOException e) {
				throw new IllegalArgumentException(
						"BufferedOutputStream close failure");
			}
		}
		return file.getAbsolutePath();
	}

	@Override
	public void insertChatDB(ChatMessage chatMessage) {
		new ChattingServerImpl().create(this, chatMessage);
	}

	/**
	 * 新消息提示音
	 */
	@Override
	public void playMusic() {
		MediaPlayer mp = MediaPlayer.create(this, R.raw.beep);
		// 不能播放时 create 返回 null
		if (mp != null) {
			// Each player releases itself when its sound ends, so overlapping beeps each get their
			// own player and none is kept afterwards.
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
			mp.start();
		}
	}

	@Override
	public String[] query(String uid, String lid) {
		return new SessionServerImpl().query(this, uid, lid);
	}

	@Override
	public void sendBroadcastReceive(String action, String key,
			Serializable value) {
		Intent intent = new Intent(action);
		intent.putExtra(key, value);
		sendBroadcast(intent);
	}

	@Override
	public void sendBroadcastReceive(String action, String key, Bundle bundle) {
		Intent intent = new Intent(action);
		intent.putExtra(key, bundle);
		sendBroadcast(intent);
	}

	@Override
	public void updateIsConverstion(String uid, String chatno,
			String createtime, String msg, int isConversation, int isNewMsg) {
		new SessionServerImpl().updateIsConverstion(this, uid, chatno,
				createtime, msg, isConversation, isNewMsg);
	}

}
