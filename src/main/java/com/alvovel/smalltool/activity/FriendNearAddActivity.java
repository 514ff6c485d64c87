/*
 * Lists nearby users and lets the current user invite them or send friend requests. onCreate loads
 * preferences, wires the back and item click listeners, then requests page 1 of nearby users with
 * request code 13. That request uses the stored XMPP user id and the current map location. Replies
 * reach receiveSuccessfull: code 13 appends parsed Conversation rows to listDatas and hands them
 * to NearListAdapter. Code 5 answers an addFriend request, and when the server's opt is 5 it
 * pushes an XMPP notice to the target.
 */
package com.alvovel.smalltool.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.alvovel.db.domain.Conversation;
import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.adapter.NearListAdapter;
import com.alvovel.smalltool.utils.GlobalVariable;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.xmpp.Constants;
import com.torvenia.net.HttpListener;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.XMPPException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 附近的人列表
 */
public class FriendNearAddActivity extends BaseBaseActivity implements HttpListener{
	
	private static final String PAGE_NAME = "添加附近的人";
	private TextView tv_title;
	private int page =1;
	TextView back ;
	private SharedPreferences sharedPrefs = null;
	private ListView near_list;
	List listDatas = new ArrayList();
	NearListAdapter adapter ;
	/**
	 * The initial 18 is overwritten in onCreate by XMPP_USERID, or by 0 when that key is absent.
	 */
	int id = 18;
	
	/**
	 * Both listeners receive this activity rather than being written inline.
	 */
	private View.OnClickListener clickListener = new NearAddBackClickListener(FriendNearAddActivity.this);

	private AdapterView.OnItemClickListener itemClickListener = new NearAddItemClickListener(FriendNearAddActivity.this);

	/**
	 * 请求添加好友
	 * @param c  会话对象
	 */
	final void addFriend(Conversation c) {
		// Sends the request only when the target's userid differs from the current user id and its
		// phone differs from the stored GlobalVariable.getPassword value; otherwise a toast
		// refuses.
		if (!String.valueOf(GlobalVariable.getUserId(getApplicationContext())).equals(c.getUserid())&&!GlobalVariable.getPassword(getApplicationContext()).equals(c.getPhone())) {
			try {
				//type  1:加好友  2:删好友
				SendRequest.requestAddFriend(getApplicationContext(), "client/adddelfriend",5,this, 
						GlobalVariable.getUserId(getApplicationContext())+"", c.getUserid(),c.getPhone(), 1,true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			Toast.makeText(getApplicationContext(), "不能添加自己为好友", Toast.LENGTH_LONG).show();
		}
	}
	
	private void inviteFriend(Conversation c) {
		// Opens an SMS compose screen addressed to the contact's phone, prefilled with the
		// R.string.myfriend text.
		Uri uri = Uri.parse("smsto:"+c.getPhone());
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", getApplicationContext().getString(R.string.myfriend));
		getApplicationContext().startActivity(intent);
	}
	
	/**
	 * The caller passes the full address, jid plus REMOTE_URL. A JSONException from building the
	 * body reaches the caller, while a send failure is only printed.
	 */
	private void sendAddPush(String jidTo) throws JSONException {
		ChatManager cm = Constants.xmppConnection.getChatManager();
		Chat c = cm.createChat(jidTo, null);

		Message m = new Message();
		JSONObject mes = new JSONObject();
		mes.put("username", getSharedPrefs().getString("XMPP_USERNAME", ""));
		mes.put("userid", getSharedPrefs().getInt("XMPP_USERID", 0));
		mes.put("status","addfriend");

		m.setBody(mes.toString());
		m.setProperty("tousername",getSharedPrefs().getString("XMPP_USERNAME", ""));
		m.setProperty("uid", getSharedPrefs().getString("XMPP_UID", ""));
		m.setProperty("messagetype", "handle");

		try {
			c.sendMessage(m);
		} catch (XMPPException e) {
			e.printStackTrace();
		}
	}
	
	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
	
	public SharedPreferences getSharedPrefs() {
		return sharedPrefs;
	}


	public void setSharedPrefs(SharedPreferences sharedPrefs) {
		this.sharedPrefs = sharedPrefs;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_friend_near_add);
		setSharedPrefs(getSharedPreferences("client_preferences", MODE_PRIVATE));
		
		back = (TextView) findViewById(R.id.tv_left);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("附近的人");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(clickListener);
		
		near_list = (ListView) findViewById(R.id.near_list);
		adapter = new NearListAdapter(this,near_list);
		near_list.setAdapter(adapter);
		id = getSharedPrefs().getInt("XMPP_USERID", 0);
		try {
			// The reply comes back as type 13; page and id pick the result page and the requesting
			// user.
			SendRequest.requestNearUsersResponse(this, "client/nearusers",13, 
					this,page,id,MapConstants.locData.longitude+"",MapConstants.locData.latitude+"",true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		near_list.setOnItemClickListener(itemClickListener );
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(FriendNearAddActivity.this, PAGE_NAME);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(FriendNearAddActivity.this, PAGE_NAME);
	}


	@Override
	public void receiveFailure(int requestCode, String message) {
		
	}


	@Override
	public void receiveSuccessfull(String response, int type) throws JSONException {
		JSONObject jsonObj = new JSONObject(response);
		switch (type) {
		case 13:
		// Any missing field makes getString or getInt throw a JSONException out of this method
		// before setListData is reached.
		JSONArray dataArray = jsonObj.getJSONArray("data");
		int dateLength = dataArray.length();
		JSONObject work;
		for (int i = 0; i < dateLength; i++) {
			Conversation c = new Conversation();
			work = dataArray.getJSONObject(i);
			c.setUsername(work.getString("username"));
			c.setLatitude(work.getString("latitude"));
			c.setLongitude(work.getString("longitude"));
			c.setPhone(work.getString("phone"));
			c.setId(work.getInt("userid"));
			c.setPlace(work.getString("place"));
			// Distance arrives as text and is parsed, e.g. "1.25" becomes 1.25.
			c.setJulinew(Double.valueOf(work.getString("julinew")));
			c.setJid(work.getString("jid"));
			c.setImgmaxurl(work.getString("imgmaxurl"));
			c.setImgsmallurl(work.getString("imgsmallurl"));
			c.setIsnear(work.getInt("addtype"));
			// Rows are appended, so each type 13 reply adds to what listDatas already holds.
			listDatas.add(c);
		}
		adapter.setListData(listDatas);
			break;

		case 5:
			Tool.print("json="+jsonObj);
			String opt = jsonObj.getString("opt");
			String msg =jsonObj.getString("msg");
			// opt arrives as text; values other than 3, 4 and 5 show nothing, and non-numeric text
			// throws NumberFormatException.
			switch (Integer.parseInt(opt)) {
			case 3:
				showToast(msg);
				break;
			case 4:
				showToast(msg);
				break;
			case 5:
				// The push goes to the returned jid with REMOTE_URL appended, after the toast.
				String pushTO = jsonObj.getString("jid")+Constants.REMOTE_URL;
				showToast(msg);
				sendAddPush(pushTO);
				break;
			}
			break;
		}
		
		
	}
	
	

}
