/*
 * Screen listing pending friend requests ("新的朋友"). On the first run it shows a contacts-permission
 * prompt, whose listeners decide what happens next; otherwise it builds the list at once. Building
 * the list reads every phone contact except the user's own number into two parallel lists. It
 * sends them with the user id as request 6 and fills listData from the JSON reply through the
 * adapter. A failure or an empty reply hides the list and shows the empty text. Back and the title
 * back button both leave with result code 2000.
 */
package com.alvovel.smalltool.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TravelApplication;
import com.alvovel.smalltool.activity.baseactivity.BaseActivity;
import com.alvovel.smalltool.adapter.WaitForDisposeAdapter;
import com.alvovel.smalltool.adapter.WaitForDisposeAdapter.OnFriendStatusChanaged;
import com.alvovel.smalltool.bean.WaitForDisposeBean;
import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.xmpp.LogUtil;
import com.alvovel.xmpp.Notifier;
import com.torvenia.net.HttpListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitForDisposeActivity extends BaseActivity implements View.OnClickListener, HttpListener
{
	String LOGTAG = LogUtil.makeLogTag(WaitForDisposeActivity.class);

	/**
	 * The pool is taken from the application object in onCreate, so it is shared with the rest of
	 * the app.
	 */
	ThreadPoolExecutor threadPool = null;

	final String pageName = "待处理好友界面";

	SharedPreferences sharedPrefs;

	private TextView tv_title;

	private TextView tv_back;

	private TextView tv_empty_text;

	private ListView mListView;

	/**
	 * Kept parallel with mContactsNumber: index i of each list belongs to the same contact.
	 */
	private ArrayList mContactsName = new ArrayList();

	private ArrayList mContactsNumber = new ArrayList();

	/**
	 * The index constants below give each column's position in this projection.
	 */
	private static final String[] PHONES_PROJECTION = new String[] { Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID };

	private static final int PHONES_DISPLAY_NAME_INDEX = 0;

	private static final int PHONES_NUMBER_INDEX = 1;

	private static final int PHONES_CONTACT_ID_INDEX = 2;

	WaitForDisposeAdapter adapter;

	List listData;

	/**
	 * Built at field initialization with this activity, before onCreate, and handed to the adapter
	 * in initUI.
	 */
	private OnFriendStatusChanaged onFriendStatusChanaged = new WaitForDisposeStatusListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		threadPool = ((TravelApplication) getApplication()).threadPool;
		sharedPrefs = getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
		setContent(R.layout.waitfordispose_layout);

		// listData must exist before initUI, because the adapter is built on this same list and
		// receiveSuccessfull appends to it.
		listData = new ArrayList();
		initTop();
		// The flag defaults to true, so the prompt shows until something stores isFirst as false;
		// that store is not made in this class.
		if (sharedPrefs.getBoolean("isFirst", true))
		{
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("提示");
			alertDialog.setMessage("看看手机通讯录里谁在使用找你呐？\n(不保存通讯录的任何资料)");
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new ConfirmClickListener(this));
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new WaitForDisposeCancelClickListener(this));
			alertDialog.show();
		}
		else
		{
			initUI();
		}

	}

	private void initTop()
	{
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_title.setText("新的朋友");
		tv_back.setVisibility(View.VISIBLE);
	}

	final void initUI()
	{
		mListView = (ListView) findViewById(R.id.waitfordispose_listview);
		tv_empty_text = (TextView) findViewById(R.id.tv_empty_text);
		tv_back.setOnClickListener(this);

		// The adapter is created before the request is sent, so the reply always finds an adapter
		// to notify.
		adapter = new WaitForDisposeAdapter(this, listData, onFriendStatusChanaged, mListView);

		mListView.setAdapter(adapter);

		// Contacts are collected first because sendRequest passes both lists with the request.
		getPhoneContacts();
		sendRequest();
	}

	final void sendRefreshFriend()
	{
		Intent intent = new Intent("org.androidpn.client.NOTIFICATION_REFRESH_FRIEND");
		sendBroadcast(intent);
	}

	Handler handler = new WaitForDisposeHandler(this);

	private void getPhoneContacts()
	{
		ContentResolver resolver = getContentResolver();
		// 获取手机联系人
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);

		// Used to skip the user's own number among the contacts.
		String userphone = getSharedPrefs().getString("XMPP_USERPHONE", "");
		if (phoneCursor != null)
		{
			while (phoneCursor.moveToNext())
			{
				// 得到手机号码
				String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
				// 手机号码为空或为本机号码时跳过当前循环
				if (TextUtils.isEmpty(phoneNumber)|| phoneNumber.equals(userphone))
					continue;
				// 得到联系人名称
				String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);


				mContactsName.add(contactName);
				mContactsNumber.add(phoneNumber);

			}
			// The cursor is closed only after every row is read; a null cursor leaves both lists
			// empty.
			phoneCursor.close();
		}
	}

	private void sendRequest()
	{
		try
		{
			// Request id 6 is the one receiveSuccessfull checks. The stored user id, default 0,
			// becomes a string, for example 42 becomes "42".
			SendRequest.requestWaitForResponse(this, "client/validationlist", 6, this, getSharedPrefs().getInt("XMPP_USERID", 0) + "",
					mContactsName, mContactsNumber, true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// A failure while building the request is rethrown as IllegalArgumentException, which
			// propagates out of initUI.
			throw new IllegalArgumentException("待处理请求参数拼接异常");
		}
	}

	@Override
	public void receiveSuccessfull(String json, int requestid) throws JSONException
	{

		JSONObject result = new JSONObject(json);
		// Replies for any other request id are parsed but otherwise ignored.
		if (requestid == 6)
		{
			JSONArray jsonArray = result.getJSONArray("data");
			// An empty data array shows the empty view instead of the list.
			if (jsonArray != null && jsonArray.length() > 0)
			{

				for (int i = 0; i < jsonArray.length(); i++)
				{
					WaitForDisposeBean bean = new WaitForDisposeBean();
					JSONObject subJson = jsonArray.getJSONObject(i);
					bean.setNickName(subJson.getString("username"));
					// The numeric ids are stored on the bean as strings.
					bean.setFriendid(String.valueOf(subJson.getInt("objectid")));
					bean.setUserid(String.valueOf(subJson.getInt("userid")));
					bean.setBuserid(String.valueOf(subJson.getInt("buserid")));
					bean.setImgmaxurl(subJson.getString("imgmaxurl"));
					bean.setImgsmallurl(subJson.getString("imgsmallurl"));
					// type is read as a string first: "2" is then stored as 2, and an empty string
					// falls back to 1.
					if (!TextUtils.isEmpty(subJson.getString("type")))
					{
						bean.setType(subJson.getInt("type"));
					}
					else
					{
						bean.setType(1);
					}
					listData.add(bean);
				}
				// The adapter is notified once, after every bean has been added.
				adapter.notifyDataSetChanged();
			}
			else
			{
				setListEmptyView(mListView);
			}

		}

	}

	@Override
	public void receiveFailure(int requestid, String Error)
	{
		// The empty view is shown before parsing, so it appears even when the error text is not
		// JSON; in that case no toast is shown and the exception is only printed.
		setListEmptyView(mListView);
		try
		{
			JSONObject res = new JSONObject(Error);
			Toast.makeText(this, res.getString("msg"), Toast.LENGTH_SHORT).show();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Shows the empty text and sets mListView to GONE, so the list takes no space.
	 */
	private void setListEmptyView(ListView listview)
	{
		tv_empty_text.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
	}

	final void showToast(String info)
	{
		Toast.makeText(this, info, Toast.LENGTH_LONG).show();
	}

	/**
	 * Returns 0.0 when parsing fails, including for null: "3.5" gives 3.5 and "abc" gives 0.0.
	 */
	final double stringTodouble(String str)
	{
		double result = 0.0;
		try
		{
			result = Double.valueOf(str);
		}
		catch (Exception e)
		{
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		Log.d(LOGTAG, "requestCode:" + requestCode);
		Log.d(LOGTAG, "resultCode:" + resultCode);
	}

	public SharedPreferences getSharedPrefs()
	{
		return sharedPrefs;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Ends the analytics page begun in onResume under the same pageName.
		StatService.onPageEnd(this, pageName);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		StatService.onPageStart(this, pageName);
		Notifier notifier = new Notifier(this);
		// Each resume cancels the app's shown notifications through Notifier.
		notifier.notifyCancle();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key and the title back button behave the same: unregister from
		// ActivityManagers, set result code 2000, and finish.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{

			ActivityManagers.getActivityManage().removeActivity(this);
			// Result code 2000 is delivered to the activity that started this one for a result.
			setResult(2000);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.tv_back:
			ActivityManagers.getActivityManage().removeActivity(this);
			setResult(2000);
			finish();
			break;
		}

	}

}
