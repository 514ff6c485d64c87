/*
 * Lets the user search for another user by nickname and send that user a friend request. A search
 * posts request type 4, and its response fills converBean from the first entry of data and shows
 * it. The add button posts request type 5 with converBean's id and phone. When that response's opt
 * is 5, an XMPP message carrying this user's name and id goes to the other user and the screen
 * closes. The shared receiveSuccessfull callback tells the two responses apart only by request
 * type.
 */
package com.alvovel.smalltool.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.activity.baseactivity.BaseActivity;
import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.GlobalVariable;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.xmpp.Constants;
import com.alvovel.xmpp.LogUtil;
import com.torvenia.net.HttpListener;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendActivity extends BaseActivity implements
		View.OnClickListener, HttpListener {

	private String LOGTAG = LogUtil.makeLogTag(AddFriendActivity.class);

	private EditText editText;
	private Button searchBtn;
	private Button cancleBtn;
	private TextView friendTxt;
	private Button addFriendBtn;
	private LinearLayout linearlayout;

	private Conversation converBean;

	private SharedPreferences sharedPrefs;

	String pageName="添加好友";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Registers this screen with ActivityManagers; the back key and a successful push remove
		// it again before finishing.
		ActivityManagers.getActivityManage().addActivity(this);
		
		// client_preferences supplies the XMPP name and id that sendAddPush reads later.
		sharedPrefs=this.getSharedPreferences("client_preferences", MODE_PRIVATE);
		
		setContent(R.layout.add_friend);
		initUI();
	}

	private void initUI() {

		editText = (EditText) this.findViewById(R.id.editText);
		searchBtn = (Button) findViewById(R.id.searchBtn);
		cancleBtn = (Button) findViewById(R.id.cancleBtn);
		friendTxt = (TextView) findViewById(R.id.friendTxt);
		addFriendBtn = (Button) findViewById(R.id.addFriendBtn);

		searchBtn.setOnClickListener(this);
		cancleBtn.setOnClickListener(this);
		addFriendBtn.setOnClickListener(this);
		// 搜索结果列表
		linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 取消按钮点击
		case R.id.cancleBtn:
			((InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
			this.finish();
			break;

		// 搜索按钮点击
		case R.id.searchBtn:
			String nickName = editText.getText().toString();

			// Only an exactly empty string is rejected; a nickname of spaces is still sent.
			if (nickName.equals("")) {
				Toast.makeText(this, "请输入好友昵称，在搜索哦，亲",
						Toast.LENGTH_SHORT).show();
				return;
			}

			try {
				// The 4 is the request type passed back to receiveSuccessfull, selecting the
				// search branch there.
				SendRequest.requestSearchFriend(this, "client/seachfriend", 4,
						this, GlobalVariable.getUserId(this) + "", nickName,
						true);
			} catch (Exception e) {
				e.printStackTrace();
				throw new IllegalArgumentException("请求参数拼接异常");
			}

			break;

		// 添加好友按钮点击
		case R.id.addFriendBtn:

			try {
				// Needs converBean from an earlier successful search; the button is disabled until
				// a failure callback or a failed push enables it again.
				SendRequest.requestAddFriend(this, "client/adddelfriend", 5,
						this, GlobalVariable.getUserId(this) + "",
						converBean.getUserid(), converBean.getPhone(), 1, true);
				addFriendBtn.setEnabled(false);
			} catch (Exception e1) {
				e1.printStackTrace();
				throw new IllegalArgumentException("添加好友请求参数拼接异常");
			}

			break;
		}
	}

	/*
	 * 展示查询的好友Item
	 */
	private void updateUI() {

		linearlayout.setVisibility(View.VISIBLE);
		friendTxt.setText(converBean.getUsername());
	}

	@Override
	public void receiveSuccessfull(String responseStr, int requestType)
			throws JSONException {

		Log.d(LOGTAG, "responseText::" + responseStr);
		JSONObject jsonObject = new JSONObject(responseStr);

		// 点击搜索按钮发送请求的响应返回
		if (requestType == 4) {

			// A fresh converBean replaces the previous one on every search response, even when
			// nothing is found.
			converBean = new Conversation();

			JSONArray jsonArray = jsonObject.getJSONArray("data");

			// 搜索完毕
			if (jsonArray.length() > 0) {

				// Only the first match is used; any further entries in data are ignored.
				JSONObject jsonArrayObj = jsonArray.getJSONObject(0);

				converBean.setUserid(jsonArrayObj.getInt("id") + "");
				converBean.setUsername(jsonArrayObj.getString("username"));
				converBean.setPhone(jsonArrayObj.getString("phone"));

				updateUI();
			} else {

				linearlayout.setVisibility(View.GONE);
				showToast(jsonObject.getString("msg"));
			}

			// 点击添加好友返回响应后
		} else if (requestType == 5) {

			// The XMPP address is the returned user name with Constants.REMOTE_URL appended.
			String username = jsonObject.getString("busername") + Constants.REMOTE_URL;
			String opt = jsonObject.getString("opt");
			String msg = jsonObject.getString("msg");

			// opt 3 and 4 only show msg and opt 5 sends the push; any other number does nothing,
			// and a non-numeric opt throws NumberFormatException.
			switch (Integer.parseInt(opt)) {

			case 3:

				showToast(msg);
				break;

			case 4:
				showToast(msg);
				break;

			case 5:
				sendAddPush(username);
				break;
			}
		}
	}

	@Override
	public void receiveFailure(int requestType, String responseStr) {

		// Enables the add button again for either request type so the user can retry.
		addFriendBtn.setEnabled(true);
	}

	/**
	 * Toast展示
	 */
	private void showToast(String toastMsgStr) {

		Toast.makeText(this, toastMsgStr, Toast.LENGTH_LONG).show();
	}

	/*
	 * 将添加好友结果推送到对方
	 */
	private void sendAddPush(String to) throws JSONException {

		Log.d(LOGTAG, "url:" + to);
		ChatManager chatmanager = Constants.xmppConnection.getChatManager();

		Chat newChat = chatmanager.createChat(to, null);
		Message msg = new Message();

		// The body is JSON with username, userid and status addfriend; missing preferences fall
		// back to an empty name and id 0.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("username", sharedPrefs.getString("XMPP_USERNAME", ""));
		jsonObject.put("userid", sharedPrefs.getInt("XMPP_USERID", 0));
		jsonObject.put("status", "addfriend");

		msg.setBody(jsonObject.toString());
		msg.setProperty("messagetype", "handle");

		// If sending fails the screen stays open with the add button enabled again; on success it
		// unregisters and finishes.
		try {
			newChat.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			showToast("好友请求发送失败，请重试");
			addFriendBtn.setEnabled(true);
			return;
		}
		Log.d(LOGTAG, "addFriend-toxml:" + msg.toXML());
		
		ActivityManagers.getActivityManage().removeActivity(this);
		this.finish();
	}
	
	/**
	 * 实现类,监听按键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			ActivityManagers.getActivityManage().removeActivity(this);
			this.finish();

			return true;
		}

		else
			return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// onPageEnd pairs with onPageStart in onResume under the same pageName to track page
		// statistics.
		StatService.onPageEnd(this, pageName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, pageName);
	}
}
