/*
 * Runs a one-to-one XMPP chat screen. onCreate reads the chat number, recipient address and
 * display name from the launching Intent, builds the views, and passes the remaining setup
 * (InitTask) to the application's shared thread pool. sendMsg and sendMegVoice each store a
 * ChatMessage row through insertDB, update the conversation's last content, post message 2002 to
 * the handler, and then send a Smack Message to the static sendUrl. beginRecord, cancelRecord and
 * endRecord drive a MyAudioRecord created in onCreate, and endRecord hands a recording of at least
 * one second to VoiceSendTask on the pool.
 */
package com.alvovel.smalltool.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.alvovel.db.domain.ChatMessage;
import com.alvovel.db.domain.Conversation;
import com.alvovel.mesage.chat.CreateConversion;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TravelApplication;
import com.alvovel.smalltool.activity.baseactivity.BaseActivity;
import com.alvovel.smalltool.adapter.ChattingAdapter;
import com.alvovel.smalltool.dao.impl.SessionDaoImpl;
import com.alvovel.smalltool.server.impl.ChattingServerImpl;
import com.alvovel.smalltool.server.impl.SessionServerImpl;
import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.Base64Utils;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.MyAudioRecord;
import com.alvovel.smalltool.utils.TimeRender;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.Util;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.alvovel.xmpp.Constants;
import com.alvovel.xmpp.LogUtil;
import com.alvovel.xmpp.NotificationService;
import com.alvovel.xmpp.Notifier;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.XMPPException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

@SuppressWarnings("deprecation")
public class ChatActivity extends BaseActivity implements View.OnClickListener {
	static final String LOGTAG = LogUtil.makeLogTag(ChatActivity.class);
	private static final String PAGE_NAME = "聊天";
	/**
	 * Recipient address from the XMPP_MSGTOUSERNAME extra. It is static, so every instance shares
	 * the value from the latest onCreate that carried that extra. insertDB stores it as the row's
	 * jid, and both send paths create their Chat to it.
	 */
	private static String sendUrl = null;
	public static final int SEND_TYPE_VOICE = 1;
	private ImageView iv_chat_speak;
	private RelativeLayout rl_chat_input;
	private ImageView iv_chat_edit_send;
	private TextView txtTitle;
	private TextView tv_back;
	private ChatMessageReceiver chatReceiver = null;
	private String recieveTimeout;
	/**
	 * Conversation key: it keys the stored rows, the query, the message flag and every
	 * updateLastContent call. It stays null when the Intent lacks the extra.
	 */
	String chatno = null;
	private String localURL = null;
	private String remoteUserName = "";
	private RelativeLayout record_layout;
	private LinearLayout record_wait;
	private TextView voice_time;
	EditText chat_edit;
	Button btn_chat_edit_speak;
	private ImageView iv_chat_input;
	ListView mListView;
	ImageView mImg;
	TextView voice_text;
	Conversation bean;
	Rect rect = null;
	private int screenWidth = 0;
	private int screenHeight = 0;
	private MyAudioRecord myRecord = null;
	boolean recordMic = false;
	ChattingAdapter adapter = null;
	/**
	 * Static, so one lock reference is shared by every caller of keepScreenOn.
	 */
	private static PowerManager.WakeLock wakeLock = null;
	AnimationDrawable animationDra;
	ArrayList chattinglist = new ArrayList();
	int preAmp = 0;
	ThreadPoolExecutor threadPool = null;
	// The row of the latest send, which a send-failure notice marks failed.
	ChatMessage sendingMessage = null;
	private SharedPreferences sharedPrefs = null;
	/**
	 * Title prefix; onCreate appends the shortened remote name and a suffix before initView shows
	 * it.
	 */
	String pageName = "与";
	// 录音监听
	private MyAudioRecord.ProcessListener recordListener = new RecordProgressListener(this);
	/**
	 * Receives what 1000 from initAdapter, what 5000 with the queried list from query, and what
	 * 2002 with the new row from each send path.
	 */
	Handler handler = new ChatHandler(this);
	@SuppressLint("HandlerLeak")
	private TextWatcher textWatcher = new ChatEditWatcher(this);
	boolean canStart = false;
	long startTime = 0;
	Runnable recodeRun = new RecordStartTask(this);

	/**
	 * 开始录音
	 */
	final void beginRecord() {
		// Does nothing while a recording is running, so repeated calls cannot restart it. The wait
		// indicator shows first; on success the level image, hint and timer replace it, and on
		// failure the whole overlay is hidden and a toast is shown.
		if (!myRecord.isRecording()) {
			record_layout.setVisibility(View.VISIBLE);
			record_wait.setVisibility(View.VISIBLE);
			boolean f = myRecord.begin();
			if (f) {
				mImg.setVisibility(View.VISIBLE);
				voice_text.setVisibility(View.VISIBLE);
				voice_time.setVisibility(View.VISIBLE);
				record_wait.setVisibility(View.GONE);
			} else {
				record_layout.setVisibility(View.GONE);
				record_wait.setVisibility(View.GONE);
				mImg.setVisibility(View.GONE);
				Toast.makeText(this, "录音异常", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 取消录音
	 */
	final void cancelRecord() {
		// The overlay is hidden before the recorder is told to cancel, so the views are reset even
		// if cancel throws.
		goneView();
		myRecord.cancel();

	}

	@SuppressLint("NewApi")
	private Bitmap convertStringToIcon(String st) {
		Bitmap bitmap = null;
		try {
			byte[] bitmapArray;
			// A malformed Base64 string throws and is swallowed, and decodeByteArray returns null
			// for bytes that are not an image, so either failure yields null.
			bitmapArray = Base64.decode(st, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
			return bitmap;
		} catch (Exception e) {
		}
		return bitmap;
	}

	/**
	 * 根据音量大小绘画界面
	 */
	private void drawVoice(int amp) {
		// Maps levels in pairs: 1–2 to voice_to_short_1, 3–4 to _2, up to 9–10 to _5; 0 uses the
		// same resource goneView resets to; negatives and anything above 10 use _6. For example,
		// amp 7 selects voice_to_short_4.
		switch (amp) {

		case 0:
			mImg.setBackgroundResource(2130837784);
			break;
		case 1:
		case 2:
			mImg.setBackgroundResource(R.drawable.voice_to_short_1);
			break;
		case 3:
		case 4:
			mImg.setBackgroundResource(R.drawable.voice_to_short_2);
			break;
		case 5:
		case 6:
			mImg.setBackgroundResource(R.drawable.voice_to_short_3);
			break;
		case 7:
		case 8:
			mImg.setBackgroundResource(R.drawable.voice_to_short_4);
			break;
		case 9:
		case 10:
			mImg.setBackgroundResource(R.drawable.voice_to_short_5);
			break;
		default:
			mImg.setBackgroundResource(R.drawable.voice_to_short_6);
			break;
		}
	}

	/**
	 * 录音结束
	 */
	final void endRecord() {
		goneView();
		// Only a recording that end() reports as finished is checked or sent.
		if (myRecord.end()) {
			long st = myRecord.getStartTime();
			long et = myRecord.getEndTime();
			// The cast binds before the division, so the elapsed milliseconds are truncated to
			// whole seconds: 999 ms gives 0 and is rejected, 2500 ms gives 2.
			int t = (int) (et - st) / 1000;
			if (t <= 0) {
				btn_chat_edit_speak.setFocusable(false);
				Toast.makeText(this, "录音时间过短", Toast.LENGTH_SHORT).show();
				// The rejected file is deleted so it is never sent.
				myRecord.getAudioFile().delete();
			}
			// 发送语音
			else {
				// Reading, encoding and sending the file happen on the shared pool, not on the UI
				// thread.
				threadPool.execute(new VoiceSendTask(this, t));
			}
		}
	}

	private void getWH() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;
		// Centres a 180dp square. On a 1080x1920 screen at density 3, w is 540, giving left 270,
		// top 690, right 810 and bottom 1230.
		int w = Util.dip2px(this, 180f);
		int left = (screenWidth - w) / 2;
		int top = (screenHeight - w) / 2;
		int right = screenWidth / 2 + w / 2;
		int bottom = screenHeight / 2 + w / 2;
		rect = new Rect(left, top, right, bottom);
	}

	/**
	 * 隐藏所有录音相关的View
	 */
	private void goneView() {
		record_layout.setVisibility(View.GONE);
		record_wait.setVisibility(View.GONE);
		mImg.setVisibility(View.GONE);
		voice_text.setVisibility(View.GONE);
		voice_time.setVisibility(View.GONE);
		// Restores the level-0 image that drawVoice uses, so the next recording starts from that
		// frame.
		mImg.setBackgroundResource(2130837784);
	}

	/**
	 * 隐藏软键盘
	 */
	private void hideSoftInput(IBinder token) {
		// A null token is ignored.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

	/**
	 * 初始化适配器
	 */
	final void initAdapter() {
		// Passes chattinglist and the already shortened remoteUserName; setAdapter touches the
		// ListView, so this must run on the UI thread.
		adapter = new ChattingAdapter(this, chattinglist, remoteUserName);
		mListView.setAdapter(adapter);
		// The handler is notified once the adapter with both icons is there.
		handler.sendEmptyMessage(1000);
	}

	private void initView() {
		txtTitle = (TextView) findViewById(R.id.helpTv);
		tv_back = (TextView) findViewById(R.id.goback);
		tv_back.setVisibility(View.VISIBLE);
		tv_back.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.messageList);
		// Color.alpha(0) is 0, a fully transparent cache hint.
		mListView.setCacheColorHint(Color.alpha(0));
		iv_chat_speak = (ImageView) findViewById(R.id.iv_chat_speak);
		rl_chat_input = (RelativeLayout) findViewById(R.id.rl_chat_input);
		iv_chat_edit_send = (ImageView) findViewById(R.id.iv_chat_edit_send);
		chat_edit = (EditText) findViewById(R.id.chat_edit);
		iv_chat_input = (ImageView) findViewById(R.id.iv_chat_input);
		btn_chat_edit_speak = (Button) findViewById(R.id.btn_chat_edit_speak);
		btn_chat_edit_speak.setOnClickListener(this);
		btn_chat_edit_speak.setOnTouchListener(new ChatVoiceTouchListener(this));
		iv_chat_input.setOnClickListener(this);
		iv_chat_speak.setOnClickListener(this);
		iv_chat_edit_send.setOnClickListener(this);
		record_layout = (RelativeLayout) findViewById(R.id.record_layout);
		record_wait = (LinearLayout) findViewById(R.id.record_wait);
		mImg = (ImageView) findViewById(R.id.record);
		voice_text = (TextView) findViewById(R.id.voice_text);
		voice_time = (TextView) findViewById(R.id.voice_time);
		// The watcher is attached after all views are found, and pageName must already be built by
		// onCreate before the title is set here.
		chat_edit.addTextChangedListener(textWatcher);
		txtTitle.setText(pageName);

	}

	/**
	 * 插入数据库
	 */
	private ChatMessage insertDB(String content, String audiotime, int istext) {
		// Text and voice sends use this overload; the null fourth argument gives the row direction
		// 0.
		return insertDB(content, audiotime, istext, null);
	}

	/**
	 * 插入数据库
	 */
	private ChatMessage insertDB(String content, String audiotime, int istext, String imageUrlStr) {
		ChatMessage dao = new ChatMessage();
		dao.setContent(content);
		// Direction is 0 only for a null argument; any non-null value, even an empty string, gives
		// direction 1.
		if (imageUrlStr == null) {
			dao.setDirection(0);
		} else {
			dao.setDirection(1);
		}
		dao.setIstext(istext);
		dao.setCreatetime(Tool.getTime3());
		dao.setChatno(chatno);
		// The id is an MD5 of the current time, so two inserts that read the same Tool.getTime
		// value get the same msgid.
		dao.setMsgid(Tool.getMD5(Tool.getTime()));
		dao.setAudiotime(audiotime);
		// Every row starts with sendstate 200; updateSendMessageState is the method here that
		// changes it.
		dao.setSendstate(200);
		dao.setLid(getSharedPrefs().getString("XMPP_UID", ""));
		dao.setJid(sendUrl);
		// The row is stored before any network call in both send paths, so it exists even when the
		// send then throws.
		new ChattingServerImpl().create(this, dao);
		return dao;
	}

	/**
	 * 判断是否需要隐藏系统输入法
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// Bounds are strict, so a touch exactly on the border counts as outside. For an
			// EditText at (0,1700) sized 1080x120, a touch at y 1650 returns true and the keyboard
			// is hidden.
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		// 如果焦点不是EditText则忽略
		return false;
	}

	/**
	 * 屏幕常亮
	 * 
	 * @param context
	 *            Context
	 * @param enabled
	 *            true为屏幕常亮
	 */
	public static void keepScreenOn(Context context, boolean enabled) {

		if (enabled) {
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// ON_AFTER_RELEASE keeps the screen lit briefly after the lock is released.
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "==KeepScreenOn==");
			wakeLock.acquire();
		} else {
			// Disabling when no lock is held does nothing.
			if (wakeLock != null) {
				wakeLock.release();
				wakeLock = null;
			}
		}
	}

	/**
	 * 创建一个新的 回到主界面activity
	 */
	private void newMainInstance() {
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(chat_edit.getWindowToken(), 0);
		// MainActivity is started only when the activity list has none, so leaving the chat does
		// not stack a second main screen; this activity is then removed from the list and
		// finished.
		boolean flag = ActivityManagers.getActivityManage().containMain("com.alvovel.smalltool.activity.MainActivity");
		if (!flag) {
			Intent mainIntent = new Intent(this, MainActivity.class);
			startActivity(mainIntent);
		}

		ActivityManagers.getActivityManage().removeActivity(this);
		finish();
	}

	/**
	 * 查询信息
	 */
	final void query() {
		List li = new ChattingServerImpl().query(this, chatno);
		// The list is handed to the handler as message 5000 instead of being applied here.
		handler.sendMessage(Message.obtain(handler, 5000, li));
		// 主界面未运行时启动通知服务
		if (!ActivityManagers.getActivityManage().containMain("com.alvovel.smalltool.activity.MainActivity")) {
			Intent service = new Intent(this, NotificationService.class);
			startService(service);
		}
		// Sets the conversation flag to 4, the same value both send paths pass to
		// updateLastContent.
		updateMsgFlag(chatno, 4);
		// For the helper conversation, the fixed welcome row is added after the stored rows are
		// posted. A failure there is logged and does not stop the query.
		if (SuggestionActivity.chatno.equals(chatno)) {
			try {
				sendSuggestionMessage();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * 注册广播
	 */
	private void registBroadcastReceiver() {
		// Five actions, covering success and failure of text and voice and a resend error.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("receivetxtchatsuccess");
		myIntentFilter.addAction("receivetextchatfailure");
		myIntentFilter.addAction("receivevoicechatsuccess");
		myIntentFilter.addAction("receivevoicechatfailure");
		myIntentFilter.addAction("senderroragain");
		registerReceiver(chatReceiver, myIntentFilter);
	}

	final void saveChatRecord() {
		// Starts a new thread, not a pool task. onClick calls this right after queuing a text
		// send, so the two may run in either order.
		new ConversationUpdateThread(this).start();
	}

	/**
	 * 发送语音
	 */
	final void sendMegVoice(int t) throws IOException, XMPPException {
		// The buffer is sized from available() and filled by a single read, and only the file
		// stream is closed.
		File af = myRecord.getAudioFile();
		FileInputStream fis = new FileInputStream(af);
		byte[] buffer;
		try {
			BufferedInputStream bis = new BufferedInputStream(fis);
			buffer = new byte[bis.available()];
			bis.read(buffer);
		} finally {
			fis.close();
		}
		// The body carries the audio as Base64 text, and the timeout property carries the length
		// in seconds, such as "3".
		String encryptingCode = Base64Utils.encodeToString(buffer, false);
		org.jivesoftware.smack.packet.Message m = new org.jivesoftware.smack.packet.Message();
		m.setBody(encryptingCode);
		m.setProperty("messagetype", "voice");
		m.setProperty("date", TimeRender.getCurrDate());
		m.setProperty("time", TimeRender.getCurrTime());
		m.setProperty("datetime", TimeRender.getCurrDate() + " " + TimeRender.getCurrTime());
		m.setProperty("timeout", t + "");
		m.setProperty("tousername", getSharedPrefs().getString("XMPP_USERNAME", ""));
		m.setProperty("uid", getSharedPrefs().getString("XMPP_UID", ""));
		// The local row keeps only the file name with istext 1, not the encoded audio.
		ChatMessage dao = insertDB(af.getName(), t + "", 1);
		sendingMessage = dao;
		new CreateConversion().updateLastContent(this, chatno, Tool.getTime3(), "语音消息", 4);
		handler.sendMessage(Message.obtain(handler, 2002, dao));
		// Needs a live Constants.xmppConnection; a new Chat is created for every send.
		ChatManager cm = Constants.xmppConnection.getChatManager();
		Chat newChat = cm.createChat(sendUrl, null);// 创建一个聊天窗口
		newChat.sendMessage(m);
	}

	/**
	 * 设置显示头像
	 */
	final void setHeadIcon(Intent data) {
		// The file name is the part after the last '/': "a/b/c.png" gives "c.png", and a URL
		// without '/' is used whole because lastIndexOf returns -1. A missing URL or file falls
		// back to defs_head; each icon is rounded with radius 10.
		String remoteHeadUrl = getSharedPrefs().getString("XMPP_IMGSMALLURL", "");
		if (remoteHeadUrl != null && !"".equals(remoteHeadUrl)) {
			int end = remoteHeadUrl.lastIndexOf("/");
			String filename = remoteHeadUrl.substring(end + 1);
			Drawable drawable = ImageUtil.getDrawableByFile(this, filename);
			if (drawable != null) {
				BitmapDrawable db = (BitmapDrawable) drawable;
				Bitmap btp = db.getBitmap();
				Constant.myIcon = Tool.toRoundCorner(btp, 10);
			} else {
				Constant.myIcon = Tool.toRoundCorner(BitmapFactory.decodeResource(getResources(), R.drawable.defs_head), 10);
			}

		} else {

			Constant.myIcon = Tool.toRoundCorner(BitmapFactory.decodeResource(getResources(), R.drawable.defs_head), 10);
		}

		// 读取对方的头像
		String jid = data.getExtras().getString("jid");
		SessionDaoImpl sessionDao = new SessionDaoImpl(this);
		// The helper conversation always uses user_left for the other side instead of a stored
		// avatar.
		if (!SuggestionActivity.chatno.equals(chatno)) {
			try {
				Conversation cone = sessionDao.queryConversation(jid);
				String imgsmallurl = cone.getImgsmallurl();
				if (imgsmallurl != null && !"".equals(imgsmallurl)) {
					int end = imgsmallurl.lastIndexOf("/");
					String filename = imgsmallurl.substring(end + 1);
					/** 头像获取控制 */
					Drawable drawable = ImageUtil.getDrawableByFile(this, filename);
					if (drawable != null) {
						BitmapDrawable db = (BitmapDrawable) drawable;
						Bitmap btp = db.getBitmap();
						Constant.whoIcon = Tool.toRoundCorner(btp, 10);
					} else {
						Constant.whoIcon = Tool.toRoundCorner(BitmapFactory.decodeResource(getResources(), R.drawable.defs_head), 10);
					}

				} else {
					Constant.whoIcon = Tool.toRoundCorner(BitmapFactory.decodeResource(getResources(), R.drawable.defs_head), 10);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			Constant.whoIcon = Tool.toRoundCorner(BitmapFactory.decodeResource(getResources(), R.drawable.user_left), 10);
		}

	}

	/**
	 * 设置语音时间
	 */
	final void setVoiceTime(int f) {
		// Shows the seconds after a space with a closing quote mark, so 5 becomes " 5”".
		voice_time.setText(" " + f + "”");
	}

	/**
	 * 反注册广播
	 */
	private void unRegistBroadcastReceiver() {
		unregisterReceiver(chatReceiver);
	}

	/**
	 * 修改消息发送状态
	 */
	final void updateSendMessageState(long _id, String msgid, int sendstate) {
		// Both the row id and msgid are passed to identify the row whose state changes.
		new ChattingServerImpl().updateIsSendError(this, _id, msgid, sendstate);
	}

	@SuppressWarnings("ucd")
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked, and the event always goes on to super, so a tap outside the
		// focused EditText hides the keyboard and still reaches the tapped view.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public ChattingAdapter getAdapter() {
		return adapter;
	}

	public String getLocalURL() {
		return localURL;
	}

	public String getRecieveTimeout() {
		return recieveTimeout;
	}

	public SharedPreferences getSharedPrefs() {
		return sharedPrefs;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			newMainInstance();
			break;
		case R.id.iv_chat_edit_send:
			// sendMsg is synchronized, so sends queued on the pool do not run at the same time. The
			// text is taken here, before the box is cleared.
			threadPool.execute(new SendMessageTask((ChatActivity) this, chat_edit.getText().toString()));
			// Clearing the box also triggers textWatcher with empty text.
			chat_edit.setText("");
			saveChatRecord();
			break;
		case R.id.iv_chat_speak:
			iv_chat_speak.setVisibility(View.GONE);
			rl_chat_input.setVisibility(View.GONE);
			iv_chat_input.setVisibility(View.VISIBLE);
			btn_chat_edit_speak.setVisibility(View.VISIBLE);
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden only when the input manager reports it is active.
			if (im.isActive() == true) {
				im.hideSoftInputFromWindow(chat_edit.getWindowToken(), 0);
			}

			break;
		case R.id.iv_chat_input:
			iv_chat_speak.setVisibility(View.VISIBLE);
			rl_chat_input.setVisibility(View.VISIBLE);
			iv_chat_input.setVisibility(View.GONE);
			btn_chat_edit_speak.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManagers.getActivityManage().addActivity(this);
		setSharedPrefs(getSharedPreferences("client_preferences", Context.MODE_PRIVATE));
		// The pool belongs to the application, so these tasks share threads with work queued
		// elsewhere in the app.
		threadPool = ((TravelApplication) getApplication()).threadPool;
		setContent(R.layout.chatinformation);
		final Intent data = getIntent();
		// getExtras() must be non-null. Each extra is optional, and a field keeps its default when
		// its extra is absent.
		if (data.getExtras().containsKey(Constants.CHATTING_NO_KEY)) {
			chatno = data.getExtras().getString(Constants.CHATTING_NO_KEY);
		}
		if (data.getExtras().containsKey("XMPP_MSGTOUSERNAME")) {
			sendUrl = data.getExtras().getString("XMPP_MSGTOUSERNAME");
		}
		if (data.getExtras().containsKey(Constants.CHATTING_USERNAME)) {
			remoteUserName = data.getExtras().getString(Constants.CHATTING_USERNAME);
		}
		if (data.getExtras().containsKey(Constants.TABLE_STRUCTURE)) {
			bean = (Conversation) data.getExtras().getSerializable(Constants.TABLE_STRUCTURE);
		}
		// Names longer than four characters are cut to four plus "..", so "abcdef" becomes
		// "abcd..".
		if (remoteUserName.length() > 4) {
			remoteUserName = remoteUserName.substring(0, 4) + "..";
		}
		pageName = pageName + remoteUserName + "聊天";
		// initView needs pageName already built, and the record listener is attached before any
		// recording can start.
		initView();
		getWH();
		chatReceiver = new ChatMessageReceiver(ChatActivity.this);
		myRecord = new MyAudioRecord(ChatActivity.this);
		myRecord.setRecordListener(100, recordListener);
		// The rest of the setup runs on the pool with the same Intent, off the UI thread.
		threadPool.execute(new InitTask(this, data));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@SuppressWarnings("ucd")
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		boolean flag;
		// Back is consumed and routed through newMainInstance instead of the default finish.
		if (keycode == KeyEvent.KEYCODE_BACK) {
			newMainInstance();
			flag = true;
		} else {
			flag = super.onKeyDown(keycode, event);
		}
		return flag;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, PAGE_NAME);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, PAGE_NAME);
		// Cancels pending notifications whenever the chat comes to the front.
		Notifier notifier = new Notifier(this);
		notifier.notifyCancle();
	}

	@Override
	protected void onStart() {
		// Registered before super.onStart. onStop ends with unregistering it, so these broadcasts
		// are handled only while the screen is started.
		registBroadcastReceiver();
		super.onStart();
	}

	@Override
	protected void onStop() {
		registBroadcastReceiver();
		unRegistBroadcastReceiver();
		super.onStop();
	}

	public synchronized void sendMsg(String text) throws XMPPException {
		// Text is trimmed, and blank or whitespace-only input sends nothing and stores no row.
		String content = text.trim();
		if (content != null && !content.equals("")) {
			org.jivesoftware.smack.packet.Message m = new org.jivesoftware.smack.packet.Message();
			m.setBody(content);
			m.setProperty("messagetype", "text");
			m.setProperty("date", TimeRender.getCurrDate());
			m.setProperty("time", TimeRender.getCurrTime());
			m.setProperty("datetime", TimeRender.getCurrDate() + " " + TimeRender.getCurrTime());
			m.setProperty("tousername", getSharedPrefs().getString("XMPP_USERNAME", ""));
			m.setProperty("uid", getSharedPrefs().getString("XMPP_UID", ""));
			// Stored as istext 0 with an empty audiotime, unlike the voice path.
			ChatMessage dao = insertDB(content, "", 0);
			sendingMessage = dao;
			new CreateConversion().updateLastContent(this, chatno, Tool.getTime3(), content, 4);
			handler.sendMessage(Message.obtain(handler, 2002, dao));
			ChatManager cm = Constants.xmppConnection.getChatManager();
			Chat newChat = cm.createChat(sendUrl, null);// 创建一个聊天窗口
			newChat.sendMessage(m);
			Log.e("tag======================", "msg+" + m);
		}
	}

	/**
	 * 小助手发送的数据
	 */
	public synchronized void sendSuggestionMessage() {
		String msgContent = "欢迎使用 手机查岗神器 “找你呐”！您的意见，是我们前进的动力！请问有什么可以帮助到您的吗？";
		// Stores and shows a local row only, with no network send. The empty fourth argument gives
		// the row direction 1.
		ChatMessage dao = insertDB(msgContent, "", 0, "");
		new CreateConversion().updateLastContent(this, chatno, Tool.getTime3(), msgContent, 4);
		handler.sendMessage(Message.obtain(handler, 2002, dao));
	}

	public void setAdapter(ChattingAdapter adapter) {
		this.adapter = adapter;
	}

	public void setLocalURL(String localURL) {
		this.localURL = localURL;
	}

	public void setRecieveTimeout(String recieveTimeout) {
		this.recieveTimeout = recieveTimeout;
	}

	public void setSharedPrefs(SharedPreferences sharedPrefs) {
		this.sharedPrefs = sharedPrefs;
	}

	/**
	 * 更新消息提示标记，用于区分新消息的接收
	 */
	public void updateMsgFlag(String chatno, int flag) {
		// The flag is written for the given chat number, which may differ from this screen's own
		// chatno field.
		new SessionServerImpl().update(this, chatno, flag);

	}

}
