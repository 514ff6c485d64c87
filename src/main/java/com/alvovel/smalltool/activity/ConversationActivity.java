/*
 * Shows the conversation list screen. onCreate creates the list, wraps it in a ConversationAdapter
 * and binds that adapter to the ListView, in that order, because initUI reads the adapter that
 * initAdapter stores. Each onResume registers a receiver for the SHOW_MAINMENUPOP action and
 * starts a SessionQueryThread, and each onPause unregisters the receiver, so registrations stay
 * paired. Tapping a row opens ChatActivity for that conversation. setListData refills the same
 * list object that was handed to the adapter rather than swapping in a new list.
 */
package com.alvovel.smalltool.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.adapter.ConversationAdapter;
import com.alvovel.smalltool.server.impl.SessionServerImpl;
import com.alvovel.xmpp.Constants;

import java.util.ArrayList;
import java.util.List;

public class ConversationActivity extends Activity implements OnItemClickListener{
	private TextView tv_left;
	private ListView mListView;
	ConversationAdapter adapter;// 会话列表适配器
	List listData;// 用于存放会话列表数据
	SharedPreferences sharedPrefs;
	private static final String PAGE_NAME="消息";
	private OnItemLongClickListener itemLongClickListener=new ConversationLongClickListener(
			this);
	Handler handler=new ConversationListHandler(this);
	/**
	 * 将Base64字符串解码为图片，解码失败时返回null
	 */
	@SuppressLint("NewApi")
	public static Bitmap convertStringToIcon(String st) {
		  // Malformed Base64 throws and is caught, so the method returns null; BitmapFactory also
		  // returns null when the decoded bytes are not an image, so callers must handle null
		  // either way.
		  Bitmap bitmap = null;
		  try {
		   byte[] bitmapArray;
		   bitmapArray = Base64.decode(st, Base64.DEFAULT);
		   bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
		     bitmapArray.length);
		   return bitmap;
		  } catch (Exception e) {
		   return null;
		  }
	}
	/**
	 * 提供一个方法获取adapter
	 */
	final ConversationAdapter getAdapter() {
		return adapter;
	}
	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		// Must run after initData, because it passes the adapter the listData reference that
		// setListData later refills.
		adapter= new ConversationAdapter(this,
				getListData(),mListView);

	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		listData=new ArrayList();
	}
	/**
	 * 初始化主界面布局
	 */
	private void initUI() {
		tv_left=(TextView) this.findViewById(R.id.main_head_left_text);
		// 获取listView控件并设置适配器
		mListView = (ListView) this.findViewById(R.id.user_list);
		mListView.setOnItemClickListener(this);
		// Color.alpha(0) evaluates to 0, which gives a fully transparent cache colour hint.
		mListView.setCacheColorHint(Color.alpha(0));
		mListView.setAdapter(this.getAdapter());
		mListView.setOnItemLongClickListener(itemLongClickListener);
		tv_left.setVisibility(View.VISIBLE);
		tv_left.setOnClickListener(new FinishClickListener(this));

	}
	final void query() {
		// Each call starts a new thread that holds this activity; onResume calls it every time the
		// screen returns to the foreground.
		SessionQueryThread q=new SessionQueryThread(this);
		q.start();
	}
	private void registBroadcastReceiver() {
		// The receiver is created on the first resume and reused afterwards, so the same instance
		// is registered and unregistered each time.
		if (this.receiver==null) {
			this.receiver= new MainMenuPopReceiver(this);
		}
		// register the broadcast receiver
		IntentFilter filter = new IntentFilter();
		filter.addAction("org.androidpn.client.SHOW_MAINMENUPOP");
		// This is paired with unregisterReceiver in onPause, so the receiver is active only while
		// the screen is resumed.
		this.registerReceiver(receiver, filter);
	}
	/**
	 * Stays null until the first onResume calls registBroadcastReceiver.
	 */
	private MainMenuPopReceiver receiver=null;

	public List getListData() {
		return listData;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedPrefs = this.getSharedPreferences("client_preferences",
				Context.MODE_PRIVATE);
		setContentView(R.layout.conversation_ui);
		((TextView)findViewById(R.id.main_head_title)).setText(PAGE_NAME);
		initData();
		initAdapter();
		initUI();
	}
	//消息列表项的单击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes listData directly, so the list must hold the same rows, in the same
		// order, as the adapter shows.
		Conversation rosterP = (Conversation) this.getListData()
				.get(position);
		Intent intent = new Intent(this, ChatActivity.class);
		intent.putExtra(Constants.CHATTING_NO_KEY,rosterP.getChatno());
		// Appending Constants.REMOTE_URL to the bare jid gives the full chat address of the other
		// party.
		intent.putExtra("XMPP_MSGTOUSERNAME", rosterP.getJid()+ Constants.REMOTE_URL);// 对方的jid
		intent.putExtra(Constants.CHATTING_USERNAME, rosterP.getUsername());
		intent.putExtra("jid", rosterP.getJid());
		this.startActivity(intent);
		
	}
	

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, PAGE_NAME);
		// onResume always registers the receiver before a pause can happen, so a receiver is
		// registered here.
		this.unregisterReceiver(receiver);
	}
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, PAGE_NAME);
		this.registBroadcastReceiver();
		query();
	}
	
	/**
	 * 设置listData的数据
	 */
	public void setListData(List list) {
		// clear runs before addAll, so passing listData itself would leave the list empty.
		this.getListData().clear();
		listData.addAll(list);
	}
	/**
	 * 更新会话的消息标记
	 */
	public void updateMsgFlag(String Jid, int type) {
		// Each call creates a new SessionServerImpl that updates the flag of type for that jid.
		new SessionServerImpl().update(this, Jid, type);
	}

}
