/*
 * Left menu fragment that shows the logged-in user name, the city name and an expandable friend
 * list with two groups. Each group's children are Conversation objects. onCreateView sets things
 * up in a fixed order: preferences first, then the lists and adapter, and the views last, because
 * initUIView reads the adapter and updateLeftData reads the preferences. Buttons open the
 * add-friend or pending-request screens, or log out. Tapping a child opens a chat with that
 * conversation. query() runs a QueryRunnable on the host activity's thread pool, so the host must
 * be a MainHomeActivity.
 */
package com.alvovel.smalltool.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alvovel.db.domain.Conversation;
import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.activity.AddFriendActivity;
import com.alvovel.smalltool.activity.ChatActivity;
import com.alvovel.smalltool.activity.MainHomeActivity;
import com.alvovel.smalltool.activity.WaitForDisposeActivity;
import com.alvovel.smalltool.adapter.QQListAdapter;
import com.alvovel.smalltool.view.IContentQueryConversion;
import com.alvovel.xmpp.Constants;
import com.alvovel.xmpp.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class LeftMenuFragment extends Fragment implements View.OnClickListener,
		ExpandableListView.OnGroupClickListener,
		ExpandableListView.OnChildClickListener, IContentQueryConversion {
	private Button addFriendBtn;
	private TextView txtCityName;
	private TextView txtLoginUser;
	private Button requestBtn;
	ExpandableListView exList;
	private Button exitLoginBtn;

	QQListAdapter mAdapter;
	private Context context;
	MainHomeActivity activity;

	private List groupList;
	private List childList;
	private SharedPreferences sharedPrefs;
	static final String LOGTAG = LogUtil.makeLogTag(LeftMenuFragment.class);
	Handler handler = new MessageHandler(this);

	/**
	 * Both this constructor and onAttach cast the context to MainHomeActivity, so the no-argument
	 * constructor also ends up with a usable activity.
	 */
	public LeftMenuFragment(Context context) {
		this.context = context;
		activity = (MainHomeActivity) context;
	}

	public LeftMenuFragment() {
	}

	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		this.context = act;
		activity = (MainHomeActivity) act;
	}

	/**
	 * This needs groupList and exList, so it only works after onCreateView has run.
	 */
	final void closeGroup() {
		for (int i = 0; i < getGroupList().size(); i++) {
			exList.collapseGroup(i);
		}
	}

	/**
	 * This runs after initGroupList and initChildList, so the adapter gets lists that are not
	 * null. The group names are added to those same lists afterwards.
	 */
	private void initAdapter() {
		Log.d(LOGTAG, "initAdapter:");
		mAdapter = new QQListAdapter(context, getChildList(), getGroupList());
	}

	private void initUIView(View view, LayoutInflater inflater) {
		this.txtLoginUser = ((TextView) view.findViewById(R.id.txtLoginUser));
		this.txtCityName = ((TextView) view.findViewById(R.id.txtCityName));
		this.addFriendBtn = ((Button) view.findViewById(R.id.addBtn));
		this.requestBtn = ((Button) view.findViewById(R.id.requestBtn));
		this.exitLoginBtn = ((Button) view.findViewById(R.id.exitLoginBtn));
		this.addFriendBtn.setOnClickListener(this);
		this.requestBtn.setOnClickListener(this);
		this.exitLoginBtn.setOnClickListener(this);

		this.exList = ((ExpandableListView) view.findViewById(R.id.listView));
		// getAdapter() returns null unless initAdapter has already run.
		this.exList.setAdapter(getAdapter());
		this.exList.setOnGroupClickListener(this);
		this.exList.setOnChildClickListener(this);
		this.exList.setOnGroupExpandListener(new GroupExpandListener(this));
		updateLeftData();
	}

	public QQListAdapter getAdapter() {
		return this.mAdapter;
	}

	public List getChildList() {
		return this.childList;
	}

	public List getGroupList() {
		return this.groupList;
	}

	public SharedPreferences getSharedPrefs() {
		return this.sharedPrefs;
	}

	public void initChildList() {
		this.childList = new ArrayList();
	}

	public void initGroupList() {
		this.groupList = new ArrayList();
	}

	public boolean onChildClick(ExpandableListView paramExpandableListView,
			View paramView, int groupPosition, int childPosition, long paramLong) {
		// childList holds one inner list per group, indexed in group order. For example,
		// groupPosition 1 with childPosition 0 is the first conversation under "我的好友".
		Conversation conversation = (Conversation) ((List) getChildList().get(
				groupPosition)).get(childPosition);
		// Sets a static value shared across the app: the friend's chat address, which the chat
		// screen also gets below.
		Constants.XMPP_REMOTEUSER = conversation.getJid()
				+ Constants.REMOTE_URL;
		Intent i = new Intent(context, ChatActivity.class);
		i.putExtra("jid", conversation.getJid());
		i.putExtra(Constants.CHATTING_NO_KEY, conversation.getLid()
				+ conversation.getUid());
		i.putExtra("XMPP_MSGTOUSERNAME", Constants.XMPP_REMOTEUSER);
		i.putExtra(Constants.CHATTING_USERNAME, conversation.getUsername());
		i.putExtra(Constants.TABLE_STRUCTURE, conversation);
		context.startActivity(i);
		new ChatStartThread(this).start();
		// Returning false reports the click as not handled.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addBtn: {
			Intent intent = new Intent(context, AddFriendActivity.class);
			activity.startActivity(intent);
			break;
		}
		case R.id.requestBtn: {
			Intent i = new Intent(context, WaitForDisposeActivity.class);
			// Because the activity starts this screen, the result with request code 2000 is
			// delivered to the activity, not to this fragment.
			activity.startActivityForResult(i, 2000);
			break;
		}
		case R.id.exitLoginBtn: {
			// Every entry in client_preferences is cleared, including XMPP_USERNAME, so
			// updateLeftData would show an empty name afterwards.
			SharedPreferences.Editor editor = getSharedPrefs().edit();
			editor.clear();
			editor.commit();
			activity.exitLogin();
			activity.closeMenu();
			// The rest of the logout work runs on the host's pool instead of the UI thread.
			activity.threadPool.execute(new ExitLoginRunnable(this));
			break;
		}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup paramViewGroup,
			Bundle paramBundle) {
		Log.d(LOGTAG, "onCreateView...");
		View view = inflater.inflate(R.layout.qqmainpage, null);
		// sharedPrefs is only set here, so getSharedPrefs() returns null before the view has been
		// created.
		this.sharedPrefs = context.getSharedPreferences("client_preferences",
				Context.MODE_PRIVATE);
		initGroupList();
		initChildList();
		initAdapter();
		// The order of these two names fixes the group positions, with 0 first and 1 second. Child
		// lists passed to setChildList must follow the same order.
		getGroupList().add("附近好友");
		getGroupList().add("我的好友");
		initUIView(view, inflater);
		return view;

	}

	@Override
	public boolean onGroupClick(ExpandableListView paramExpandableListView,
			View v, int groupPosition, long paramLong) {
		// Returning false lets the list expand or collapse the group itself.
		return false;
	}

	@Override
	public void query() {
		activity.threadPool.execute(new QueryRunnable(this));

	}

	/**
	 * This appends paramList as one group's child list and does not replace the existing lists.
	 */
	public boolean setChildList(List paramList) {
		return this.childList.add(paramList);
	}

	public void setGroupList(List paramList) {
		this.groupList = paramList;
	}

	@Override
	public void updateOnLine() {
	}

	public void updateLeftData() {
		// An empty string is shown when no user name is stored.
		txtLoginUser.setText(getSharedPrefs().getString(
				"XMPP_USERNAME", ""));
		txtCityName.setText(MapConstants.cityCodeName);
	}
}
