/*
 * Lists the server's activities. onCreate sends the request with callback type 28.
 * receiveSuccessfull parses the reply into activieList, and both success and failure send message
 * 0 to ActivitiesHandler, which updates the view on the main thread. isLogin reads the XMPP login
 * flag from the shared "client_preferences" store.
 */
package com.alvovel.smalltool.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.alvovel.data.ClientResolve;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.adapter.ActivitesAdapter;
import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.SendRequest;
import com.torvenia.net.HttpListener;

import java.util.List;

import org.json.JSONException;

/**
 * 精彩活动：服务器给出的活动列表，登录后可看活动详情
 */
public class ActivitiesActivity extends BaseBaseActivity implements View.OnClickListener, HttpListener {

	final String pageName = "精彩活动";
	ListView lv_activities;
	TextView tv_null_msg;
	/**
	 * Null until a type-28 reply is parsed. A failed request leaves it as it was.
	 */
	List activieList;
	ActivitesAdapter adapter;
	private SharedPreferences sharedPrefs;
	/**
	 * Receives message 0 after every reply, whether it succeeded or failed.
	 */
	Handler handler = new ActivitiesHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManagers.getActivityManage().addActivity(this);
		// The same preference file that the login flow writes its "XMPP_IS_LOGIN" flag to.
		sharedPrefs = getSharedPreferences("client_preferences", MODE_PRIVATE);
		setContent(R.layout.activity_activities);
		((TextView) findViewById(R.id.titlenametxt)).setText(pageName);
		TextView back = (TextView) findViewById(R.id.btn_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		lv_activities = (ListView) findViewById(R.id.lv_activities);
		tv_null_msg = (TextView) findViewById(R.id.tv_null_msg);
		lv_activities.setOnItemClickListener(new ActivityItemClickListener(this));
		// 请求体是 {}，回调 28
		SendRequest.requestActivities(this, "client/activities", 28, this, true);
	}

	/**
	 * A missing key is read as "XMPP_EXIT", so a user with no stored flag counts as logged out.
	 * Only the exact value "XMPP_LOGIN" counts as logged in.
	 */
	final boolean isLogin() {
		return sharedPrefs.getString("XMPP_IS_LOGIN", "XMPP_EXIT").equals("XMPP_LOGIN");
	}

	@Override
	public void receiveSuccessfull(String result, int type) throws JSONException {
		// Only the list request (type 28) updates the data. A success for any other type sends no
		// message.
		if (type == 28) {
			activieList = ClientResolve.resolveActivites(result);
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void receiveFailure(int type, String result) {
		// Sends the same message as success, so the handler runs with activieList unchanged.
		handler.sendEmptyMessage(0);
	}

	private void skip() {
		ActivityManagers.getActivityManage().removeActivity(this);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			skip();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			skip();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, pageName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, pageName);
	}
}
