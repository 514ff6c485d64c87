/*
 * Finds which phone contacts use the service and lets the user add them as friends or invite them.
 * After a first-run prompt, or directly when the isFirst preference is false, initUI reads the
 * device's phone numbers into two parallel name and number lists. It posts these lists with
 * request tag 12, and the reply fills friendList and the adapter. The search box filters
 * friendList by name or phone substring. The HttpListener callbacks dispatch on the request tag:
 * 11 for an uploaded contact list, 5 for an add-friend request (which may also push an XMPP
 * notice), and 12 for the lookup.
 */
package com.alvovel.smalltool.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.activity.baseactivity.BaseActivity;
import com.alvovel.smalltool.adapter.FriendContactsAdapter;
import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.GlobalVariable;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.xmpp.Constants;
import com.torvenia.net.HttpListener;

import java.util.ArrayList;
import java.util.Random;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.XMPPException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendContactsActivity extends BaseActivity implements
		View.OnClickListener, View.OnKeyListener, HttpListener {
	private static final String PAGE_NAME = "添加通讯录好友";
	/**
	 * Null until the tag 12 reply arrives; until then a search shows an empty list.
	 */
	private ArrayList friendList;
	/**
	 * Filled together with mContactsNumber, so index i of both lists belongs to the same contact
	 * row.
	 */
	private ArrayList mContactsName = new ArrayList();
	private ArrayList mContactsNumber = new ArrayList();
	private ListView listview;
	private FriendContactsAdapter adapter;
	private EditText searchEdit;
	private TextView txtSearch;
	private TextView tv_title,tv_left;
	/**
	 * The column order here must match the three *_INDEX constants below.
	 */
	private static final String[] PHONES_PROJECTION = new String[] {
			Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID };

	/** 联系人显示名称 **/
	private static final int PHONES_DISPLAY_NAME_INDEX = 0;

	/** 电话号码 **/
	private static final int PHONES_NUMBER_INDEX = 1;

	/** 联系人的ID **/
	private static final int PHONES_CONTACT_ID_INDEX = 2;
	SharedPreferences sharedPrefs;

    String pageName="通讯录";
    int currentposition;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManagers.getActivityManage().addActivity(this);
		sharedPrefs = this.getSharedPreferences("client_preferences",
				Context.MODE_PRIVATE);
		this.setContent(R.layout.add_friend_contacts);
		initTop();
		 // isFirst defaults to true, so the prompt appears when the key was never stored; contacts
		 // are read here only when the flag is false.
		 if (sharedPrefs.getBoolean("isFirst", true)){
			 AlertDialog builder = new AlertDialog.Builder(this).create();
			  builder.setTitle("提示"); 
			  builder.setMessage("看看手机通讯录里谁在使用找你呐？\n(不保存通讯录的任何资料)"); 
		      builder.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new FriendContactsFirstRunListener(this)); 
		      builder.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new FriendContactsExitListener(this)); 
		      builder.show(); 
		 }
		 else{
			 initUI();
		 }
	}
	private void initTop() {
		tv_title=(TextView) findViewById(R.id.title_text);	
		tv_title.setText(R.string.addcontacts);
		tv_left=(TextView) findViewById(R.id.title_left_text);
		tv_left.setVisibility(View.VISIBLE);
	}
	/*初始化界面*/
	final void initUI(){
		searchEdit = (EditText) findViewById(R.id.addfriend_editsearch);
		searchEdit.setOnKeyListener(this);
		txtSearch = (TextView) findViewById(R.id.addfriend_imgsearch);
		txtSearch.setOnClickListener(this);
		listview = (ListView) findViewById(R.id.addfriend_listview);
		adapter = new FriendContactsAdapter(this,
				1, listview);
		listview.setAdapter(adapter);
		tv_left.setOnClickListener(this);
		listview
				.setOnItemClickListener(new FriendContactsItemClickListener(this));
		// The contacts must be read first, because requestContactsData sends the two lists they
		// fill.
		getPhoneContacts();
		requestContactsData();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addfriend_imgsearch:
			// A blank search box shows a toast instead of searching.
			if(searchEdit!=null&&!searchEdit.getText().toString().trim().equals("")){
				searchFriend();
			}
			else {
				Toast.makeText(this,"请输入手机号！", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.title_left_text:
			// Unregisters from ActivityManagers before finishing, undoing the addActivity call in
			// onCreate.
			ActivityManagers.getActivityManage().removeActivity(this);
			finish();
		}
	}

	/*按键事件*/
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// 指定按键（回车）按下
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_ENTER) {
			// Only the Enter key-down is consumed; every other key returns false so the EditText
			// handles it normally.
			searchFriend();
			return true;
		}
		return false;
	}

	/*获取通讯录联系人信息*/
	private void getPhoneContacts() {
		ContentResolver resolver = getContentResolver();
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,
				PHONES_PROJECTION, null, null, null);
		if (phoneCursor != null) {
			// The phone table has one row per number, so a contact with two numbers adds two
			// entries.
			while (phoneCursor.moveToNext()) {
				String phoneNumber = phoneCursor
						.getString(PHONES_NUMBER_INDEX);
				// Rows without a number are skipped, which keeps the two lists the same length.
				if (TextUtils.isEmpty(phoneNumber)) {
					continue;
				}
				String contactName = phoneCursor
						.getString(PHONES_DISPLAY_NAME_INDEX);
				Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);
				mContactsName.add(contactName);
				mContactsNumber.add(phoneNumber);
			}
			phoneCursor.close();
		}
	}
	

	/*查找好友*/
	private void searchFriend() {
		String key = searchEdit.getText().toString();
		ArrayList list = new ArrayList();
		// Matches a substring of either field: the key "138" matches the phone "13812345678".
		if (key != null && !"".equals(key.trim())) {
			if (friendList != null) {
				for (int i = 0; i < friendList.size(); i++) {
					Conversation con = (Conversation) friendList.get(i);
					if (con.getUsername().contains(key) || con.getPhone().contains(key)) {
						list.add((Conversation) friendList.get(i));
					}
				}
			}
		} else if (friendList != null) {
			list.addAll(friendList);
		}
		adapter.setListData(list);
	}

	/*初始化假数据*/
	private void initTestData() {
		ArrayList list = new ArrayList();
		Random random = new Random();
		for (int i = 0; i < 10; i++) {
			Conversation con = new Conversation();
			con.setUserid(String.valueOf(i));
			con.setUsername("小雅" + i);
			con.setIsnear(random.nextInt(3));
			list.add(con);
		}
		adapter.setListData(list);
	}

	// 邀请好友事件
	final void inviteFriend(Conversation conversation) {
		// Opens the SMS app addressed to the contact, with the app's share text as the body.
		Uri smsToUri = Uri.parse("smsto:" + conversation.getPhone());
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", Tool.readSharetext(getApplicationContext()));
		startActivity(intent);
	}

	// 添加好友事件
	final  void addFriend(Conversation conversation) {
		// Proceeds only when both the user id and the phone differ from the user's own.
		if (!String.valueOf(GlobalVariable.getUserId(this))
				.equals(conversation.getUserid())
				&& !GlobalVariable.getPhone(this).equals(
						conversation.getPhone())) {
			try {
				// The toast is shown before the request is made, and any exception from the
				// request is only printed.
				Toast.makeText(this,"好友请求已发送", Toast.LENGTH_LONG).show();
				SendRequest.requestAddFriend(this, "client/adddelfriend",
						5, this, String.valueOf(
								GlobalVariable.getUserId(this)), conversation
								.getUserid(), conversation.getPhone(),
								1, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, "不能添加自己为好友", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void receiveSuccessfull(String response, int tag) throws JSONException {
		JSONObject json = new JSONObject(response);
		final int state = json.optInt("state");
		final String msg=json.optString("msg");

		switch (tag) {
		case 11:
			// Tag 11 answers the contact upload; only a nonzero state is reported.
			if(json.optInt("state")!=0){
				showToast(msg);
			}
			break;
		// currentposition indexes the shown (maybe filtered) row the request was made for, since its
		// isuser is set to 3 here.
		case 5:
			String busername=json.getString("busername");
			String tojid=""+busername+Constants.REMOTE_URL;
			String opt =json.getString("opt");
			// 请求发出
			String toastString = json.getString("msg");
			showToast(toastString);
			// opt 3 only marks the row; opt 5 also pushes an XMPP notice to the other user and
			// then falls through to the default break.
			switch (Integer.parseInt(opt)) {
			case 3:
				((Conversation)adapter.getItem(currentposition)).setIsuser(3);
				adapter.notifyDataSetChanged();
				break;
			case 5:
				((Conversation)adapter.getItem(currentposition)).setIsuser(3);
				adapter.notifyDataSetChanged();
				sendAddPush(tojid);
			default:
				break;
			}
			break;
		case 12:
			// Rebuilt on every reply; a missing "data" array leaves an empty list.
			friendList=new ArrayList();
			JSONArray jsa=json.optJSONArray("data");
			for(int i=0;jsa!=null&&i<jsa.length();i++){
				Conversation conv=new Conversation();
				JSONObject obj=jsa.optJSONObject(i);
				conv.setUsername(obj.optString("name"));
				conv.setPhone(obj.optString("phone"));
				conv.setIsnear(obj.optInt("isnear"));
				conv.setIsuser(obj.optInt("isuser"));
				friendList.add(conv);
			}
			adapter.setListData(friendList);
			break;
			
		}
	}

	/*讯息显示*/
	private void showToast(final String msg){
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
	
	/*发送添加请求*/
	private void sendAddPush(String tojid) throws JSONException{
		Chat newChat = null;
		ChatManager chatManager = Constants.xmppConnection
				.getChatManager();
		newChat = chatManager.createChat(tojid, null);
		Message msg = new Message();
		JSONObject json = new JSONObject();
		json.put("username", sharedPrefs.getString("XMPP_USERNAME", ""));
		json.put("userid", sharedPrefs.getInt("XMPP_USERID", 0));
		json.put("status", "addfriend");
		msg.setBody(json.toString());
		msg.setProperty("messagetype", "handle");
		try {
			newChat.sendMessage(msg);
		} catch (XMPPException e) {
			// A failed push is only printed; the HTTP request has already succeeded.
			e.printStackTrace();
		}
	}

	@Override
	public void receiveFailure(int tag, String error) {
		try {
			// The error text is parsed as JSON with a "msg" field; if it is not, nothing is shown.
			Toast.makeText(FriendContactsActivity.this, new JSONObject(error).getString("msg"), Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*创建数组对象*/
	private void requestContactsData() {
		try {
			// Sends the parallel name and number lists; the reply arrives as tag 12.
			SendRequest.requestAddrlist(this, "client/getaddrlist", 12, this, mContactsName, mContactsNumber, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*上传通讯录人员信息*/
	private void postContactsData(){
		try {
			// Uploads the same lists under tag 11, whose reply is handled by case 11.
			SendRequest.requestSaveuseraddrlist(this, "client/saveuseraddrlist", 11, this, mContactsName, mContactsNumber, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Ends the page that onResume starts under the same PAGE_NAME.
		StatService.onPageEnd(this, PAGE_NAME);
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, PAGE_NAME);
	}
}
