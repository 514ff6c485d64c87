/*
 * Lets the user search for users by phone number or nickname, send friend requests, share an
 * invitation text and open the contacts screen. searchFriend sends request type 4 and addFriend
 * sends type 5 through SendRequest, with this activity as the HttpListener. receiveSuccessfull
 * branches on that type. For type 4 it rebuilds mList from the "data" array and hands it to the
 * adapter. For type 5 it reads "opt" and updates the row at index positions in that list. When opt
 * is 5 it also sends an XMPP chat message over Constants.xmppConnection to notify the other user.
 */
package com.alvovel.smalltool.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.activity.baseactivity.BaseActivity;
import com.alvovel.smalltool.adapter.FriendContactsAdapter;
import com.alvovel.smalltool.utils.GlobalVariable;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.view.CustomDialogss;
import com.alvovel.xmpp.Constants;
import com.alvovel.xmpp.LogUtil;
import com.torvenia.net.HttpListener;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.XMPPException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendAddActivity extends BaseActivity implements OnClickListener,HttpListener {
	private SharedPreferences sharedPrefs = null;
	private TextView search_friend_edit_btn;
	private EditText searchEdit;
	private ListView searchList;
	private FriendContactsAdapter adapter;
	private ArrayList mList;
	private RelativeLayout rl_friend_recom;
	private ImageView iv_del;
	private String title = "添加好友";
	private String pageName=title;
	/**
	 * Index into mList of the row that a type-5 reply updates; it starts at 0.
	 */
	int positions=0;
	private static final String LOGTAG = LogUtil.makeLogTag(FriendAddActivity.class);
	/**
	 * 提示好友已添加，等待对方确认
	 */
	final void inviteFriend(Conversation user) {
		// Only shows a toast; no request is sent.
		Toast.makeText(FriendAddActivity.this, "该好友已添加，等待对方确认",
				Toast.LENGTH_SHORT).show();
	}
	/**
	 * 添加好友
	 */
	final void addFriend(Conversation user) {
		// Blocks the request when the target's id equals the signed-in user's id, or when the
		// value returned by GlobalVariable.getPassword equals the target's phone.
		if(String.valueOf(GlobalVariable.getUserId(getApplicationContext())).equals(user.getUserid())||GlobalVariable.getPassword(getApplicationContext()).equals(user.getPhone())){
			Toast.makeText(getApplicationContext(), "不能添加自己为好友",Toast.LENGTH_LONG).show();
			return;
		}
		try {
			// Request code 5 sends the reply to the type-5 branch of receiveSuccessfull.
			SendRequest.requestAddFriend(getApplicationContext(),
					"client/adddelfriend", 5, this, GlobalVariable.getUserId(getApplicationContext())+"", user.getUserid(), user.getPhone(), 1,
					true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断是否是手机号码
	 */
	public static boolean isMobileNO(String mobiles) {
		// Accepts exactly 11 digits starting with 13, 14, 17 or 18, or with 15 followed by any
		// digit except 4. For example, 13800000000 matches but 15400000000 does not.
		Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(17[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/**
	 * 初始化主界面布局
	 */
	private void initUI() {
		View view = findViewById(R.id.main_head_left_text);
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(this);
		((TextView) findViewById(R.id.main_head_title)).setText(title);
		// 获取listView控件并设置适配器
		findViewById(R.id.main_head_right_img).setOnClickListener(this);
		rl_friend_recom = (RelativeLayout) findViewById(R.id.rl_friend_recom);
		searchEdit = (EditText) findViewById(R.id.search_friend_edit);
		search_friend_edit_btn = (TextView) findViewById(R.id.search_friend_edit_btn);
		search_friend_edit_btn.setOnClickListener(this);
		searchList = (ListView) findViewById(R.id.friend_addact_listview);
		iv_del=(ImageView)findViewById(R.id.iv_del);
		iv_del.setOnClickListener(this);
		adapter = new FriendContactsAdapter(this, 0, searchList);
		searchList.setAdapter(this.adapter);
		searchList.setOnItemClickListener(new FriendAddItemClickListener(this));
		searchEdit.setOnEditorActionListener(new FriendAddSearchListener(this));
		rl_friend_recom.setOnClickListener(this);
	}

	/**
	 * 搜索好友
	 */
	final void searchFriend() {
		String toat = searchEdit.getText().toString();
		// Empty input stops here, before any dialog or request.
		if (toat.equals("")) {
			Toast.makeText(this, "请输入好友昵称，在搜索哦，亲", Toast.LENGTH_SHORT).show();
			return;
		}
		// Input that is not a phone number shows the invite dialog but still falls through to the
		// search request below, so nicknames are searched too.
		if (!isMobileNO(toat)) {
			CustomDialogss.Builder builder = new CustomDialogss.Builder(this);
			builder.setTitle("好友未注册");
			builder.setMessage("对方还未注册“找你呐”\n   点击邀请TA注册！");
			builder.setPositiveButton("取消", new FriendAddDialogListener(this));
			builder.setNegativeButton("邀请", new InviteClickListener(this,toat));
			builder.create().show();

		}

		try {
			SendRequest.requestSearchFriend(this, "client/seachfriend", 4, this,
					GlobalVariable.getUserId(this) + "", toat, true);
		} catch (Exception e) {
			e.printStackTrace();
			// Failures while building the request are rethrown unchecked, which ends the click
			// handling with an exception.
			throw new IllegalArgumentException("请求参数拼接异常");
		}

	}

	/**
	 * 发送加好友的消息提示给另一方
	 */
	private void sendAddPush(String jids) throws JSONException {
		// Needs an open Constants.xmppConnection; jids is the full address built from the reply's
		// jid plus REMOTE_URL.
		Chat mChat = Constants.xmppConnection.getChatManager().createChat(jids,
				null);
		Message message = new Message();
		JSONObject json = new JSONObject();
		json.put("username", getSharedPrefs().getString(
				"XMPP_USERNAME", ""));
		// Falls back to 0 when no XMPP_USERID has been stored.
		json.put("userid", getSharedPrefs().getInt("XMPP_USERID", 0));
		json.put("status", "addfriend");
		message.setBody(json.toString());
		message.setProperty("tousername",
				getSharedPrefs().getString("XMPP_USERNAME", ""));
		message.setProperty("uid", getSharedPrefs().getString("XMPP_UID",""));
		// The "handle" messagetype property marks this as a friend-request notice rather than a
		// chat text.
		message.setProperty("messagetype", "handle");
		try {
			// Send failures are printed and swallowed, so the friend request itself still counts
			// as done.
			mChat.sendMessage(message);
		} catch (XMPPException e) {
			e.printStackTrace();
		}
	}

	private void showToast(String t) {
		Toast.makeText(this, t, Toast.LENGTH_LONG).show();
	}

	public SharedPreferences getSharedPrefs() {
		return sharedPrefs;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_del:
			searchEdit.setText("");
			break;
		case R.id.search_friend_edit_btn:
			// 搜索
			searchFriend();
			break;
		case R.id.rl_friend_recom:
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT , Tool.readSharetext(this));
			// NEW_TASK lets the chooser start even if the share target runs in another task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(intent, "分享"));
			break;
		case R.id.main_head_right_img:
			// 通讯录
			this.startActivity(new Intent(this, FriendContactsActivity.class));
			break;
		case R.id.main_head_left_text:
			finish();
			// Hides the soft keyboard linked to the search field while the screen closes.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.friend_middle_ui);
		// The preferences must be set before sendAddPush runs, because it reads the XMPP identity
		// from them.
		setSharedPrefs(this.getSharedPreferences("client_preferences", Context.MODE_PRIVATE));
		initUI();
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, pageName);
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, pageName);	
	}
	@Override
	public void receiveSuccessfull(String json,int type) throws JSONException {
		JSONObject jo= new JSONObject(json);
		// Type 4 is the search reply; each call rebuilds mList from scratch, so earlier results
		// are dropped.
		if(type==4){
			mList= new ArrayList();
			JSONArray mJsonArray=jo.getJSONArray("data");
			for(int i=0;i<mJsonArray.length();i++){
				Conversation user =new Conversation();
				JSONObject mJsonObject=mJsonArray.getJSONObject(i);
				// The id is stored as a string, so addFriend can compare it with String.valueOf of
				// the own user id.
				user.setUserid(mJsonObject.getInt("id")+"");
				user.setUsername(mJsonObject.getString("username"));
				user.setPhone(mJsonObject.getString("phone"));
				user.setImgsmallurl(mJsonObject.getString("imgsmallurl"));
				// addtype becomes the row's isuser flag; a successful add (opt 3 or 5) resets it
				// to 0.
				user.setIsuser(mJsonObject.getInt("addtype"));
				mList.add(user);
			}

			adapter.setListData(mList);
			
			// The toast appears only for empty results on non-phone input; a phone number with no
			// match shows nothing here.
			if (mJsonArray.length() == 0&&!isMobileNO(searchEdit.getText().toString())) {
				Toast.makeText(FriendAddActivity.this,
						"搜索不到该用户\n请输入正确的手机号码或昵称",
						Toast.LENGTH_LONG).show();
			}
		}else if(type==5){
			String opt=jo.getString("opt");
			String msg=jo.getString("msg");
			// A non-numeric opt throws NumberFormatException. Options 3 and 5 reset the row at
			// positions to isuser 0, and only 5 also pushes a notice. Option 4 only shows the
			// message, and any other value is ignored.
			switch (Integer.parseInt(opt)) {
			case 3:
 
				showToast(msg);
				((Conversation) mList.get(positions)).setIsuser(0);
				adapter.notifyDataSetChanged();
				break;
			case 4:

				showToast(msg);
			
				break;
			case 5:
				((Conversation) mList.get(positions)).setIsuser(0);
				adapter.notifyDataSetChanged();
				// Builds the same kind of full address as ConversationActivity: the bare jid plus
				// REMOTE_URL.
				String jids = jo.getString("jid")+Constants.REMOTE_URL;
				showToast( msg);
				sendAddPush(jids);
				break;
			default:

				break;
			}
		}
	}
	@Override
	public void receiveFailure(int type,String json ) {
		
	}
	public void setSharedPrefs(SharedPreferences sharedPrefs) {
		this.sharedPrefs = sharedPrefs;
	}
}
