/*
 * Shows the signed-in user's friends and keeps that list in step with broadcasts and server
 * replies. loadData copies the application's cached friends on a pool thread, sorts them with
 * comparator, and posts them to handler, which hands them to the adapter. The broadcast receiver
 * changes friendList in place when an online status changes or a friend is deleted, and it can ask
 * for a refresh. Server replies come back through receiveSuccessfull: type 3 is a refresh, which
 * stores the data and then reloads. Type 5 is a delete, which removes the friend locally and sends
 * an XMPP notice to them. The receiver is registered in onViewCreated and must be unregistered in
 * onDestroyView.
 */
package com.alvovel.smalltool.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.alvovel.db.domain.Conversation;
import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TravelApplication;
import com.alvovel.smalltool.activity.ChatActivity;
import com.alvovel.smalltool.activity.FriendAddActivity;
import com.alvovel.smalltool.activity.LoginActivity;
import com.alvovel.smalltool.activity.MainActivity;
import com.alvovel.smalltool.activity.WaitForDisposeActivity;
import com.alvovel.smalltool.adapter.FriendListAdapter;
import com.alvovel.smalltool.server.impl.SessionServerImpl;
import com.alvovel.smalltool.utils.GlobalVariable;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.smalltool.utils.ServerUtils;
import com.alvovel.xmpp.Constants;
import com.alvovel.xmpp.LogUtil;
import com.torvenia.net.HttpListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的好友
 * 
 */
public class FriendListFragment extends Fragment implements OnClickListener,
		OnItemClickListener, OnItemLongClickListener, HttpListener {
	/**
	 * Set in onCreateView, so it holds the most recently created instance for code outside this
	 * class.
	 */
	public static FriendListFragment friendListFtagment;
	private SharedPreferences sharedPrefs;
	private ListView friendListView;
	private TextView rightBtn;
	private EditText friendSearchEdit;
	private ThreadPoolExecutor threadPool;
	public View friendTip;
	private View friendNew;
	private OnFriendListLisenter onFriendListLisenter;
	private onDeleteFriendListener onDeleteFriendListener;
	Dialog selectDialog;
	/**
	 * Holds Conversation items. The handler replaces the whole list, and the receiver and delete
	 * replies change it in place, so the adapter must be given it again after each change.
	 */
	List friendList = new ArrayList();
	static final String LOGTAG = LogUtil.makeLogTag(FriendListFragment.class);
	final String pageName = "好友";
	/**
	 * Runs on the looper of the thread that built this fragment. A message with a null obj keeps
	 * the current list and only re-binds the adapter.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.obj != null) {
				friendList = (List) msg.obj;
			}
			adapter.setData(friendList);
		}
	};
	FriendListAdapter adapter;
	private TextView txtAdd;
	private TextView txtresh;

	/**
	 * Handles only onlinestatus, delete, SHOW_NOTIFICATIO_FRIEND and NOTIFICATION_REFRESH_FRIEND.
	 * Other registered actions fall through with no effect.
	 */
	private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action == null) {
				return;
			}
			// 刷新好友列表
			if ("onlinestatus".equals(action)) {
				String id = intent.getStringExtra("id");
				String status = intent.getStringExtra("status");
				String statuscode = intent.getStringExtra("statuscode");
				// The listener gets the raw status code before the list is touched.
				if (onFriendListLisenter != null) {
					onFriendListLisenter.onlineChanage(statuscode);
				}
				// Codes 1 and 3 make a background write of status 0 and result 0 for the current
				// XMPP_UID.
				if ("1".equals(statuscode) || "3".equals(statuscode)) {
					updateOnline(0, 0);
				}
				for (int i = 0; i < friendList.size(); i++) {
					Conversation item = (Conversation) friendList.get(i);
					if (item != null && item.getJid().equals(id)) {
						// Throws NumberFormatException if statuscode is null or not numeric, so
						// the list is not re-sorted.
						item.setOnline(Integer.parseInt(statuscode));
						break;
					}
				}
				// The list is re-sorted only when logged in; otherwise the changed item stays
				// where it was.
				if (isLogin()) {
					Collections.sort(friendList, comparator);
				}
				adapter.setData(friendList);
			} else if ("delete".equals(action)) {
				// Removes only the first item whose jid matches. Database cleanup is keyed by that
				// item's uid, not by the jid.
				String id = intent.getStringExtra("id");
				Conversation remove = null;
				for (int i = 0; i < friendList.size(); i++) {
					Conversation item = (Conversation) friendList.get(i);
					if (item != null && item.getJid().equals(id)) {
						remove = item;
						break;
					}
				}
				if (remove != null) {
					friendList.remove(remove);
					deleteLocalFriend(getSharedPrefs().getString("XMPP_UID",
							""), remove.getUid());
				}
				adapter.setData(friendList);
			} else if ("org.androidpn.client.SHOW_NOTIFICATIO_FRIEND"
					.equals(action)) {
				// Hidden again when the new-friend entry is tapped in onClick.
				friendTip.setVisibility(View.VISIBLE);
			} else if ("org.androidpn.client.NOTIFICATION_REFRESH_FRIEND"
					.equals(action)) {
				requestFriendsList();
			}

		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity is not a MainActivity.
		setOnFriendListLisenter((MainActivity) activity);
		setOnDeleteFriendListener((MainActivity) activity);
	}

	/**
	 * 删除好友
	 * 
	 * @param conversation
	 */
	final void deleteFriend(Conversation conversation) {
		try {
			// Sent as request type 5. The reply is handled in receiveSuccessfull, which removes
			// the friend from the list, so nothing changes locally until the server answers.
			SendRequest.requestAddFriend(getActivity(), "client/adddelfriend",
					5, this, GlobalVariable.getUserId(getActivity()) + "",
					conversation.getUserid(), conversation.getPhone(), 2, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 本地好友删除,同时删除会话记录
	 * 
	 * @param string
	 * @param uid
	 */
	private void deleteLocalFriend(final String string, final String uid) {
		// Runs after the in-memory removal. The friend row is deleted first, then the
		// conversations with that uid, both on the application's pool.
		threadPool = ((TravelApplication) getActivity().getApplication()).threadPool;
		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				ServerUtils.getFriendServer().deleteFriend(string, uid);
				ServerUtils.getConversationServer().deleteConversationByUId(
						string, uid);
			}
		});
	}

	/**
	 * 发送删除好友通知给对方
	 * 
	 * @param jid
	 */
	private void delfriendSendMsg(String jid) {
		try {
			// Any failure, including a missing connection, is logged and swallowed. The friend is
			// then already removed locally but may not be told.
			Chat chat = Constants.xmppConnection.getChatManager()
					.createChat(
							jid + Constants.REMOTE_URL,
							null);
			Message msg = new Message();
			JSONObject json = new JSONObject();
			json.put("status", "delete");
			json.put("username",
					getSharedPrefs().getString("XMPP_USERNAME", ""));
			json.put("userid",
					getSharedPrefs().getInt("XMPP_USERID", 0));
			json.put("phone",
					getSharedPrefs().getString("XMPP_USERPHONE", ""));
			json.put("jid",
					getSharedPrefs()
							.getString("XMPP_USERNAME_JID", ""));
			json.put("status", "delete");
			msg.setBody(json.toString());
			msg.setProperty("messagetype", "handle");
			msg.setProperty("tousername",
					getSharedPrefs().getString("XMPP_USERNAME", ""));
			msg.setProperty("uid",
					getSharedPrefs().getString("XMPP_UID", ""));
			chat.sendMessage(msg);
			Log.d(LOGTAG, "msgdelete:" + msg.toXML());
		} catch (Exception e) {
			Log.e(LOGTAG, "msgdelete failed", e);
		}
	}

	// 判断是否登录
	private boolean isLogin() {
		// A missing key reads as XMPP_EXIT, so only an explicit XMPP_LOGIN counts as logged in.
		String str = getSharedPrefs().getString("XMPP_IS_LOGIN",
				"XMPP_EXIT");
		if (str.equals("XMPP_LOGIN")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 上线信息
	 * 
	 * @param userId
	 * @param status
	 * @param result
	 * @return
	 */
	final long updateFriendOnLine(String userId, int status, int result) {
		return new SessionServerImpl().updateOnlineStatus(getActivity(), userId,
				"0m", status, result);
	}

	// 在线状态比较器
	Comparator comparator = new Comparator<Conversation>() {
		@Override
		public int compare(Conversation item1, Conversation item2) {
			String status1 = String.valueOf(item1.getOnline());
			String status2 = String.valueOf(item2.getOnline());
			if (!status1.equals(status2)) {
				if ("0".equals(status1) || "2".equals(status1)) {
					return 1;
				}
				if ("0".equals(status2) || "2".equals(status2)) {
					return -1;
				}
				if ("3".equals(status1)) {
					return 1;
				}
				if ("3".equals(status2)) {
					return -1;
				}
				double price1 = item1.getJulinew();
				double price2 = item2.getJulinew();
				if (price1 >= price2) {
					return 1;
				} else
					return -1;
			}
			return 0;
		}
	};

	/**
	 * Returns 0 for null or unparsable input, because any exception from Double.valueOf is caught.
	 */
	final double stringToDouble(String str) {
		double result = 0;
		try {
			result = Double.valueOf(str);
		} catch (Exception e) {

		}
		return result;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	/**
	 * 加载数据
	 */
	final void loadData() {
		// Does nothing when logged out. Sorting a copy leaves the application's list in its order.
		// An empty cache posts nothing, so the current rows stay on screen.
		if (isLogin()) {
			threadPool = ((TravelApplication) getActivity().getApplication()).threadPool;
			threadPool.execute(new Runnable() {
				@Override
				public void run() {
					List list = new ArrayList(((TravelApplication) getActivity()
							.getApplication()).getFriendList());
					if (!list.isEmpty()) {
						Collections.sort(list, comparator);
						handler.obtainMessage(0, list).sendToTarget();
					}
				}
			});
		}
	}

	/**
	 * 更新在线状态
	 * 
	 * @param status
	 * @param result
	 */
	private void updateOnline(final int status, final int result) {
		// Runs on the pool because SessionServerImpl writes storage and needs the activity context
		// captured at call time.
		threadPool = ((TravelApplication) getActivity().getApplication()).threadPool;
		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				updateFriendOnLine(getSharedPrefs().getString("XMPP_UID",
						""), status, result);
			}
		});
	}

	/**
	 * 注册与用户相关的广播
	 */
	private void registBroadcastReceiver() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("onlinestatus");
		mFilter.addAction("agree");
		mFilter.addAction("delete");
		mFilter.addAction("org.androidpn.client.SHOW_NOTIFICATIO_FRIEND");
		mFilter.addAction("org.androidpn.client.NOTIFICATION_LOGIN");
		mFilter.addAction("org.androidpn.client.NOTIFICATION_LOGOUT");
		mFilter.addAction("org.androidpn.client.NOTIFICATION_REFRESH_FRIEND");
		// Called once per view creation. Registering again without the matching unregister in
		// onDestroyView would deliver each broadcast twice.
		getActivity().registerReceiver(myBroadcastReceiver, mFilter);
	}

	private void requestFriendsList() {
		try {
			final String userId = GlobalVariable.getUserId(getActivity()) + "";
			// Uses the last location fix in MapConstants.locData. Request type 3 is answered in
			// receiveSuccessfull or receiveFailure.
			final String longitude = MapConstants.locData.longitude + "";
			final String latitude = MapConstants.locData.latitude + "";
			SendRequest.requestLeftData(getActivity(), "client/leftdata", 3,
					this, userId, latitude, longitude, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the raw refresh reply on the pool. Parse errors are printed and dropped.
	 */
	private void resolveFriend(final String response) {
		((TravelApplication) getActivity().getApplication()).threadPool
				.execute(new Runnable() {
					@Override
					public void run() {
						try {
							ServerUtils.getFriendSaveServer().resolveFriend(
									response);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 列表为空时加入一个Empty View
	 * 
	 * @param listview
	 */
	private void setListEmptyView(ListView listview) {
		// The empty view lives in the fragment layout, so this needs getView and must run after
		// onCreateView.
		View emptyview = getView().findViewById(R.id.common_list_empty_layout);
		TextView emptyText = (TextView) getView().findViewById(
				R.id.common_list_empty_text);
		emptyText.setText("暂无信息");
		listview.setEmptyView(emptyview);
	}

	private void setOnClick() {
		friendNew.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
	}

	/**
	 * 删除弹出框
	 * 
	 * @param position
	 */
	private void showDialog(final int position) {
		// A bottom-anchored dialog whose two buttons act on the row at position.
		selectDialog = new Dialog(getActivity(), R.style.soptDialog);
		// 获取屏幕宽、高用
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Window window = selectDialog.getWindow();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.gravity = Gravity.BOTTOM;// 底部
		window.setAttributes(lp);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View view = inflater.inflate(R.layout.activity_dialog_delete, null);
		view.findViewById(R.id.dialog_delete).setTag(
				friendList.get(position));
		view.findViewById(R.id.dialog_cancel).setTag(
				friendList.get(position));
		view.findViewById(R.id.dialog_delete).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The item is read again at click time by the same position. If the list
						// changed while the dialog was open, another friend is deleted.
						Conversation item = (Conversation) friendList
								.get(position);
						selectDialog.dismiss();
						deleteFriend(item);
					}
				});
		view.findViewById(R.id.dialog_cancel).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						selectDialog.dismiss();
					}
				});
		// 拦截弹出框内容区域的点击
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		selectDialog.setContentView(view);
		selectDialog.setCanceledOnTouchOutside(true);
		selectDialog.show();
		WindowManager.LayoutParams p = window.getAttributes();
		// The width is applied after show so it takes effect on the shown window; a 1080-pixel
		// display gives 972.
		p.width = (int) (display.getWidth() * 0.9); // 宽度为屏幕的90%
		selectDialog.getWindow().setAttributes(p); // 设置生效
	}

	private void showToast(String string) {
		Toast.makeText(getActivity(), string, Toast.LENGTH_LONG).show();
	}

	// 显示隐藏
	private void showView(int i) {
		rightBtn.setVisibility(i);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Prefs must be set here, before onViewCreated, because isLogin and the receiver read
		// them.
		friendListFtagment = this;
		View view = inflater.inflate(R.layout.activity_fragment_friend, null);
		setSharedPrefs(getActivity().getSharedPreferences(
				"client_preferences", Context.MODE_PRIVATE));
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The title and right button belong to the host activity's title bar, not to this
		// fragment's view.
		TextView title = (TextView) getActivity().findViewById(
				R.id.tv_titlebar_title);
		title.setText("好友");
		rightBtn = (TextView) getActivity().findViewById(R.id.tv_titleber_right);
		friendSearchEdit = (EditText) view.findViewById(R.id.txtajaxsearch);
		friendNew = view.findViewById(R.id.newfriend);
		friendTip = view.findViewById(R.id.friend_tip);
		txtresh = (TextView) view.findViewById(R.id.txtresh);
		friendListView = (ListView) view.findViewById(R.id.friendlist);
		// The adapter starts with the empty field list. Filled data arrives later through handler.
		friendListView.setAdapter(adapter = new FriendListAdapter(getActivity(), friendListView, friendList));
		friendListView.setOnItemClickListener(this);
		friendListView.setOnItemLongClickListener(this);
		txtresh.setOnClickListener(this);
		showView(View.VISIBLE);
		setOnClick();
		registBroadcastReceiver();
		setListEmptyView(friendListView);
		// Runs after registration, so status broadcasts sent during the load still reach the
		// receiver.
		loadData();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.newfriend:
			friendTip.setVisibility(View.GONE);
			intent = new Intent(getActivity(), WaitForDisposeActivity.class);
			startActivity(intent);
			break;
		case R.id.txtresh:
			requestFriendsList();
			// Stays disabled until receiveSuccessfull or receiveFailure gets a type 3 reply, which
			// stops repeated refresh requests.
			txtresh.setEnabled(false);
			break;
		case R.id.tv_titleber_right:
			if (isLogin()) {
				intent = new Intent(getActivity(), FriendAddActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(getActivity(), LoginActivity.class);
				getActivity().startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	public OnFriendListLisenter getOnFriendListLisenter() {
		return onFriendListLisenter;
	}

	public void setOnFriendListLisenter(
			OnFriendListLisenter onFriendListLisenter) {
		this.onFriendListLisenter = onFriendListLisenter;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause so the statistics service measures time on this page.
		StatService.onPageStart(getActivity(), pageName);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), pageName);
	}

	@Override
	public void onDestroyView() {
		// Undoes registBroadcastReceiver. This must happen before the activity loses the receiver.
		getActivity().unregisterReceiver(myBroadcastReceiver);
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(), ChatActivity.class);
		final Conversation conversation = (Conversation) friendList
				.get(position);
		// A global that other chat code reads as the current peer. It is set before the chat
		// activity starts.
		Constants.XMPP_REMOTEUSER = conversation.getJid() + Constants.REMOTE_URL;
		intent.putExtra("XMPP_MSGTOUSERNAME", conversation.getJid()
				+ Constants.REMOTE_URL);
		intent.putExtra(Constants.CHATTING_NO_KEY, conversation.getLid()
				+ conversation.getUid());
		intent.putExtra(Constants.CHATTING_USERNAME, conversation.getUsername());
		getActivity().startActivity(intent);
		// Unread counts are reset on a plain thread, keyed by uid and the lid-plus-uid chat key
		// also sent to ChatActivity.
		new Thread() {
			@Override
			public void run() {
				ServerUtils.getConversationServer()
						.resetUnreadMessageCountByJid(
								conversation.getUid(),
								conversation.getLid() + conversation.getUid());
			}
		}.start();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		showDialog(position);
		return true;
	}

	@Override
	public void receiveSuccessfull(String response, int type)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(response);
		int state = jsonObject.optInt("state");
		String msg = jsonObject.optString("msg");
		// For a delete reply, the server's buserid is matched as a string; buserid 42 matches
		// getUserid() equal to "42". The XMPP notice is sent only when a match was removed.
		if (type == 5) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
			int buserId = jsonObject.optInt("buserid");
			Conversation item = null;
			for (Object object : friendList) {
				item = (Conversation) object;
				if (item.getUserid().equals(buserId + "")) {
					break;
				} else {
					// Clearing item on each mismatch leaves it null if the loop finds no match.
					item = null;
				}
			}
			if (item != null) {
				friendList.remove(item);
				deleteLocalFriend(getSharedPrefs().getString("XMPP_UID", ""),
						item.getUid());
			}
			adapter.setData(friendList);
			if (item != null) {
				delfriendSendMsg(item.getJid());
			}
		}
		// Re-enables refresh, stores the reply, then reloads from the application's cache.
		if (type == 3) {
			txtresh.setEnabled(true);
			resolveFriend(response);
			loadData();
			showToast("好友信息已更新！");
		}
	}

	@Override
	public void receiveFailure(int id, String content) {
		// Any failed refresh re-enables the button. A toast appears only if content is JSON with a
		// msg field; otherwise the error is printed.
		if (id == 3) {
			txtresh.setEnabled(true);
		}
		try {
			JSONObject jsonObject = new JSONObject(content);
			Toast.makeText(getActivity(), jsonObject.getString("msg"),
					Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setOnDeleteFriendListener(
			onDeleteFriendListener onDeleteFriendListener) {
		this.onDeleteFriendListener = onDeleteFriendListener;
	}

	public onDeleteFriendListener getOnDeleteFriendListener() {
		return onDeleteFriendListener;
	}

	public SharedPreferences getSharedPrefs() {
		return sharedPrefs;
	}

	public void setSharedPrefs(SharedPreferences sharedPrefs) {
		this.sharedPrefs = sharedPrefs;
	}

	/**
	 * Gets the raw statuscode from onlinestatus broadcasts. MainActivity is assigned in onAttach.
	 */
	public interface OnFriendListLisenter {
		public void onlineChanage(String status);
	}

	/**
	 * Set to the host MainActivity in onAttach and exposed through the getter.
	 */
	public interface onDeleteFriendListener {
		public void onDeleteChanage();
	}

}
