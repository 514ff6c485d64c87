/*
 * Shows the signed-in user's friends and keeps that list in step with the server, the XMPP
 * connection and local storage. onCreate loads preferences, captures the current map location,
 * builds the views and registers MyBroadcastReceiver. onResume starts FriendListLoadThread when
 * logged in, and the refresh button calls JumpDatabaseRequest. Server replies reach
 * receiveSuccessfull keyed by the request code given to SendRequest: 3 rebuilds friendList through
 * resolveFriend, and 5 completes a friend removal locally and over XMPP. Changes made by
 * resolveFriend, the receiver's agree branch and receiveSuccessfull are followed by an empty
 * message to handler, a FriendListHandler bound to this activity.
 */
package com.alvovel.smalltool.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.alvovel.data.ClientResolve;
import com.alvovel.db.domain.Conversation;
import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.adapter.FriendListAdapter;
import com.alvovel.smalltool.dao.SessionDao;
import com.alvovel.smalltool.dao.impl.SessionDaoImpl;
import com.alvovel.smalltool.server.impl.ChattingServerImpl;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.GlobalVariable;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.xmpp.Constants;
import com.torvenia.net.HttpListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, HttpListener {

	/**
	 * Used by both onResume and onPause, so the start and end of the page view are reported under
	 * one name.
	 */
	private static final String PAGE_NAME = "好友列表";
	private SharedPreferences sharedPrefs;

	private TextView tv_left;
	private TextView rightBtn;
	private View friendNew;
	TextView tv_nofriend_msg;
	public View friendTip;
	final String pageName = "好友";
	/**
	 * Raw list of Conversation objects. resolveFriend replaces it outright, the receiver and
	 * receiveSuccessfull change it in place, and onItemClick indexes into it.
	 */
	List friendList = new ArrayList();
	ListView friendListView;
	FriendListAdapter adapter;
	private boolean isInvisiable;
	private String friendUserId;
	/**
	 * Captured once in onCreate as strings and sent with every leftdata request, so a refresh uses
	 * the location from when the screen opened.
	 */
	private String lon = null;
	private String lat = null;
	private TextView tv_friend_refresh;
	/**
	 * Created at most once by registBroadcastRecevier, registered in onCreate and unregistered in
	 * onDestroy.
	 */
	private MyBroadcastReceiver receiver;

	/**
	 * 广播接收
	 */
	public class MyBroadcastReceiver extends BroadcastReceiver{
		/**
		 * Outer activity whose list and methods each broadcast acts on; the handler used below is
		 * also that activity's field.
		 */
		final FriendListActivity activity;
		public MyBroadcastReceiver(FriendListActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction(); 
			if(intent.getAction().equals("onlinestatus")){
				 // Wraps the friend extra under a data key, e.g. a payload of [...] becomes
				 // {"data":[...]}, and passes it to the same parser used for the type 3 server
				 // reply.
				 String json = "{\"data\":"+intent.getExtras().getBundle("online").getString("friend")+"}";
			  	 activity.resolveFriend(json);
			}else if(action.equals("agree")){
				Conversation f = (Conversation) intent.getExtras().getSerializable("friendadd");
				activity.friendList.add(f);
				// Appends the accepted friend and then posts to handler, so the list view picks up
				// the new entry.
				handler.sendEmptyMessage(100);
			}else if(action.equals("org.androidpn.client.SHOW_NOTIFICATIO_FRIEND")){
				// The red dot is shown only when the nested message bundle carries status 200.
				if (intent.getExtras().getBundle("message").getInt("status")==200) {
					activity.friendTip.setVisibility(View.VISIBLE);
				}
			}else if (action.equals("org.androidpn.client.NOTIFICATION_LOGOUT")) {
				// Clears the list in place; no handler message is sent on this branch.
				activity.friendList.clear();
			}else if (action.equals("org.androidpn.client.NOTIFICATION_REFRESH_FRIEND")) {
				// Passes false so the background refresh shows no prompt.
				activity.JumpDatabaseRequest(false);
			}else if(action.equals("locationfriendpxy")){
				String pxy = intent.getExtras().getString("fpxy");
				// The friend location payload is parsed on a FriendInfoParseThread rather than on
				// the receiver's thread.
				activity.updataFriend(pxy);
			}
		}
		
	}
	
	/**
	 * 请求好友信息
	 * @param isShow 是否显示提示
	 */
	final void JumpDatabaseRequest(boolean isShow) {
		try {
			// Request code 3 routes the reply to resolveFriend in receiveSuccessfull; isShow is
			// true from the refresh button and false from a broadcast.
			SendRequest.requestLeftData(this, "client/leftdata",3, this,String.valueOf(GlobalVariable.getUserId(getApplicationContext())), lat, lon, isShow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Receives this activity and gets an empty message after the list is rebuilt or edited.
	 */
	Handler handler = new FriendListHandler(this);


	/**
	 * 删除好友
	 * @param conversation
	 */
	private void deleteFriend(Conversation conversation){
		
		try {
			// Sends type 2 with request code 5; nothing is removed locally until the reply reaches
			// receiveSuccessfull.
			SendRequest.requestAddFriend(FriendListActivity.this, "client/adddelfriend", 5, this,
					GlobalVariable.getUserId(this)+"", conversation.getUserid(), conversation.getPhone(),2,true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the friend row by uuid, then the chat records keyed by the two ids joined, e.g. "u1"
	 * and "f9" give "u1f9", then posts to handler. A SQLException from the first step is printed
	 * and the chat deletion still runs.
	 */
	private void deleteLocalFriend(String puuid, String uuid) {
		try {
			SessionDao dao = new SessionDaoImpl(this);
			dao.deleteFriend(uuid);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		ChattingServerImpl dao2 = new ChattingServerImpl();
		dao2.delete(this, puuid+uuid);
		handler.sendEmptyMessage(100);
	}

	private void delfriendSendMsg(String jidTo) {
		try {
			ChatManager cm = Constants.xmppConnection.getChatManager();

			// The removed friend's address is the bare jid with Constants.REMOTE_URL appended.
			Chat c = cm.createChat(jidTo + Constants.REMOTE_URL, null);

			Message m = new Message();
			JSONObject item = new JSONObject();

			// Body is JSON with status delete and the sender's name, id, phone and jid from
			// preferences; any failure, including a missing connection, is printed and swallowed.
			item.put("status", "delete");
			item.put("username", getSharedPrefs().getString("XMPP_USERNAME", ""));
			item.put("userid", getSharedPrefs().getInt("XMPP_USERID", 0));
			item.put("phone", getSharedPrefs().getString("XMPP_USERPHONE", ""));
			item.put("jid", getSharedPrefs().getString("XMPP_USERNAME_JID", ""));
			item.put("status", "delete");

			m.setBody(item.toString());
			m.setProperty("messagetype", "handle");
			m.setProperty("tousername", getSharedPrefs().getString("XMPP_USERNAME", ""));
			m.setProperty("uid", getSharedPrefs().getString("XMPP_UID", ""));
			c.sendMessage(m);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run after setContentView, since every view is looked up from the inflated layout.
	 */
	private void initView() {
		tv_left = (TextView) findViewById(R.id.tv_left);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("好友");
		rightBtn = (TextView) findViewById(R.id.tv_right);
		rightBtn.setText("添加好友");
		rightBtn.setVisibility(View.VISIBLE);
		friendNew = findViewById(R.id.rl_friend_new);
		friendTip = findViewById(R.id.v_friend_tip);
		tv_friend_refresh = (TextView) findViewById(R.id.tv_friend_refresh);

		friendListView = (ListView) findViewById(R.id.list_dator_working);
		tv_nofriend_msg = (TextView) findViewById(R.id.tv_nofriend_msg);
		friendListView.setOnItemClickListener(this);
		showView(View.VISIBLE);
		tv_left.setVisibility(View.VISIBLE);
	}
	
	private boolean isLogin() {
		String loginStatus = getSharedPrefs().getString(
				"XMPP_IS_LOGIN", "XMPP_EXIT");
		// The default XMPP_EXIT makes a never-set flag count as logged out; only the exact value
		// XMPP_LOGIN counts as logged in.
		return loginStatus.equals("XMPP_LOGIN");
	}

	private void registBroadcastRecevier() {
		// Reuses an existing receiver so repeated calls do not create a second instance.
		if (receiver == null) {
			receiver = new MyBroadcastReceiver(this);
		}
		IntentFilter filter = new IntentFilter(); 
		filter.addAction("agree");
		filter.addAction("delete");
		filter.addAction("org.androidpn.client.SHOW_NOTIFICATIO_FRIEND");
		filter.addAction("org.androidpn.client.NOTIFICATION_LOGOUT");
		filter.addAction("org.androidpn.client.NOTIFICATION_REFRESH_FRIEND");
		filter.addAction("onlinestatus");
		filter.addAction("locationfriendpxy");
		registerReceiver(receiver, filter);
	}
	
	/**
	 * 请求好友列表
	 */
	private void requestFriendsList() {
		// The load runs on its own thread, which receives this activity.
		FriendListLoadThread thread  = new FriendListLoadThread(this);
		thread.start();
	}

	/**
	 * 解析好友列表
	 * @param jsonStr 好友json字串
	 */
	final void resolveFriend(String jsonStr) {
		ClientResolve resolve = new ClientResolve();
		// Replaces friendList with a newly parsed list; the old list object is not reused.
		friendList = resolve.resolveFriendList(FriendListActivity.this, getSharedPrefs(), jsonStr);
		handler.sendEmptyMessage(100);
	}


	@Override
	protected void onStop() {
		super.onStop();
	}

	private void setOnClick() {
		tv_left.setOnClickListener(this);
		friendNew.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		tv_friend_refresh.setOnClickListener(this);
	}

	private void showToast(String msg) {
		Toast.makeText(FriendListActivity.this, msg, Toast.LENGTH_LONG).show();
	}

	private void showView(int visibility) {
		rightBtn.setVisibility(visibility);
	}

	public SharedPreferences getSharedPrefs() {
		return sharedPrefs;
	}

	public void setSharedPrefs(SharedPreferences sharedPrefs) {
		this.sharedPrefs = sharedPrefs;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			FriendListActivity.this.finish();
			break;
		case R.id.tv_right:
			// Adding a friend needs a login; otherwise LoginActivity opens instead.
			if (!isLogin()) {
				Intent toLogin = new Intent(FriendListActivity.this, LoginActivity.class);
				startActivity(toLogin);
			} else {
				Intent intent = new Intent(FriendListActivity.this, FriendAddActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_friend_new:
			// Clears the shared red-dot flag before leaving, so onResume does not show the dot
			// again on return.
			Constant.redPrompt= false;
			friendTip.setVisibility(View.GONE);
			Intent intent = new Intent(FriendListActivity.this,WaitForDisposeActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_friend_refresh:
			// Passes true so the user sees the request prompt.
			JumpDatabaseRequest(true);
			break;
		default:
			break;
		}
	}

	/**
	 * 更新好友信息
	 * @param pxy  好友信息
	 */
	final void updataFriend(String pxy) {
		// Parsing and saving happen on a FriendInfoParseThread given this activity and the raw
		// payload.
		FriendInfoParseThread thread = new FriendInfoParseThread(this,pxy);
		thread.start();
	}
	
	/**
	 * 保存好友信息到数据库
	 * @param conversation
	 */
	final void updateFriendOnLine(Conversation conversation){
		SessionDao dao = new SessionDaoImpl(this);
		try {
			// Rows are keyed by lid and uid; a failure is only printed.
			dao.createOrUpdate(conversation.getLid(), conversation.getUid(), conversation);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, because isLogin, resolveFriend and the XMPP message builders all read through
		// getSharedPrefs.
		this.setSharedPrefs(getSharedPreferences(
				"client_preferences", MODE_PRIVATE));
       
		// Turned into text here, e.g. longitude 116.4 becomes "116.4".
		lon = String.valueOf(MapConstants.locData.longitude);
		lat = String.valueOf(MapConstants.locData.latitude);
		
		setContentView(R.layout.activity_friendlist);
		initView();
		setOnClick();
		registBroadcastRecevier();
	}

	@Override
	public void onDestroy() {
		friendList.clear();
		// Pairs with the registration made in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used directly as an index, so list rows must follow friendList's order.
		Conversation friend = (Conversation) friendList.get(position);

		Intent intent = new Intent(FriendListActivity.this,FriendDetailActivity.class);
		intent.putExtra("FRIEND", friend);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(FriendListActivity.this, PAGE_NAME);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(FriendListActivity.this, PAGE_NAME);
		// Logged-out users get no friend list request.
		if (isLogin()) {
			requestFriendsList();
		}
		/**
		 * 如果有好友请求时显示红点
		 */
		if (Constant.redPrompt) {
			friendTip.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void receiveFailure(int requestCode, String message) {
		try {
			// The failure text is expected to be JSON with a msg field; otherwise the exception is
			// printed and no toast appears.
			JSONObject jsonObj = new JSONObject(message);
			String msg = jsonObj.getString("msg");
			Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void receiveSuccessfull(String response, int type ) throws JSONException {
		JSONObject jsonObj = new JSONObject(response);
		// optInt returns 0 when state is absent, which the type 19 branch treats as success.
		int opt = jsonObj.optInt("state");
		String msg = jsonObj.optString("msg");
		if(type == 5){
			int buserid = jsonObj.optInt("buserid"); 
			Conversation f = null;
			for(Object it : friendList){
				// buserid is compared as text, e.g. 42 matches a friend whose userid is "42".
				if(((Conversation) it).getUserid().equals(buserid+"")){
					f = (Conversation) it;
					break;
				}
			}
			// Only a friend still in the list is deleted locally and notified; handler is posted
			// in either case.
			if(f != null){
				friendList.remove(f);
				deleteLocalFriend(getSharedPrefs().getString("XMPP_UID", ""), f.getUid());
				delfriendSendMsg(f.getJid());
			}
			handler.sendEmptyMessage(100);
		}else if (type == 3) {
			resolveFriend(response);
			showToast("好友信息已更新！");
		} else if (type == 19) {
			// Matching entries get stealth 2 when isInvisiable is set and 1 otherwise, then the
			// view is refreshed.
			if (opt == 0) {
				if (isInvisiable) {
					showToast("好友对其隐身设置成功");
					for (Object it : friendList) {
						if (((Conversation)it).getUserid().equals(friendUserId)) {
							((Conversation)it).setStealth(2);
						}
					}
				} else {
					showToast("好友对其现身设置成功");
					for (Object it : friendList) {
						if (((Conversation)it).getUserid().equals(friendUserId)) {
							((Conversation)it).setStealth(1);
						}
					}
				}
				handler.sendEmptyMessage(100);
			} else {
				showToast("好友对其隐身设置失败");
			}

		}

	}
}
