/*
 * Lets the user pick contacts from the locally stored session list and send to all of them.
 * onAttach reads the mode from the arguments: type, plus content and place when type is 1.
 * onCreate registers a broadcast receiver, and onViewCreated binds the adapter to the shared
 * selectFriends map. onResume and onHiddenChanged reload the list through loadData, which also
 * drops selections that are no longer present. The right title button posts a runnable to the
 * handler; sendTextMsg stores, records and sends one XMPP text, and sendMsg starts
 * NotificationService with an action picked by the mode.
 */
package com.alvovel.smalltool.activity.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.alvovel.db.domain.ChatMessage;
import com.alvovel.db.domain.Conversation;
import com.alvovel.mesage.chat.CreateConversion;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.adapter.FriendChooseAdapter;
import com.alvovel.smalltool.dao.SessionDao;
import com.alvovel.smalltool.dao.impl.SessionDaoImpl;
import com.alvovel.smalltool.server.impl.ChattingServerImpl;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.GlobalVariable;
import com.alvovel.smalltool.utils.TimeRender;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.xmpp.Constants;
import com.alvovel.xmpp.LogUtil;
import com.alvovel.xmpp.NotificationService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

/**
 * 好友选择
 */

public class FriendChooseFragment extends Fragment implements View.OnClickListener{
	
	
	/**
	 * 本类名
	 */
	@SuppressWarnings("unused")
	private static final String LOGTAG = LogUtil.makeLogTag(FriendChooseFragment.class);

	/**
	 * 页面统计的页面名
	 */
    private static final String PAGE_NAME = "选择好友" ;
	
	/**
	 * 是否第一次进入
	 */
	private boolean isFirst = true;
	
	/**
	 * 标题左边的标示
	 */
	private TextView tv_left;
	
	/**
	 * 标题右边的标示
	 */
	private TextView tv_right;
	
	/**
	 * 没有好友提示信息
	 */
	private TextView tv_prompt;
	
	/**
	 * 搜索输入框
	 */
	private EditText friendSearchEdit;
	
	/**
	 * 好友列表
	 */
	private ListView friendListView;
	
	/**
	 * 好友数据
	 */
	private List friendList;
	
	/**
	 * 好友列表的适配器
	 */
	private FriendChooseAdapter adapter;
	
	/**
	 * 要删除的对象的数组
	 */
	private List keylist = new ArrayList();
	
	/**
	 * Host activity saved in onAttach and used as the Context for the DAO, the receiver, resources
	 * and services.
	 */
	Activity activity;
	private SharedPreferences sharedPrefs;
	/**
	 * Values are Conversation objects, since loadData casts them; in type 0, onResume replaces the
	 * map with Constant.selectFriends.
	 */
	Map selectFriends;
	
	int type;// 选择好友界面的类型：0：首页地图中快捷启动中的定位；1：报平安；
	String content;
	private String place;
	 /**
	  * With no arguments, type stays 0, so the host activity must implement
	  * MapFragment.SLMenuListOnItemClickListener or the cast below throws ClassCastException.
	  */
	 @Override  
     public void onAttach(Activity activity) {  
         super.onAttach(activity);
         this.activity = activity;
         Bundle bundle = getArguments();
         if(bundle!=null){
        	 type = bundle.getInt("type");
        	 if(type==1){
	        	content = bundle.getString("content");
	        	place = bundle.getString("place");
        	 }
         }
         if(type==0){
        	 callback = (MapFragment.SLMenuListOnItemClickListener) activity; 
         }
     } 
	
	/**
	 * 显示页面左边接口
	 */
	private MapFragment.SLMenuListOnItemClickListener callback;
	
	/**
	 * 广播接受者
	 */
	private BroadcastReceiver myBroadcastReceiver = new FriendChooseReceiver(this);
	
	Comparator comparator = new FriendChooseComparator(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read later for XMPP_USERNAME and XMPP_UID, with empty strings when absent.
		sharedPrefs = this.getActivity().getSharedPreferences(
				"client_preferences", Context.MODE_PRIVATE);
		selectFriends = new HashMap();
		// Registered here and unregistered in onDestroy, so the receiver stays active while the
		// fragment is hidden or paused.
		registBroadcastReceiver();
	}
	
	/**
	 * 注册广播接收器，监控是否有人登入
	 */
	private void registBroadcastReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("onlinestatus");
		filter.addAction("org.androidpn.client.NOTIFICATION_LOGIN");
		activity.registerReceiver(myBroadcastReceiver, filter);
	}
	
	/**
	 * 加载联系人数据
	 */
	final void loadData() {
		// Needs the views from onViewCreated; it runs from onResume and onHiddenChanged, both
		// after the views exist.
		SessionDao dao = new SessionDaoImpl(activity);
		try {  
			friendList = dao.query(GlobalVariable.getPhone(activity));
			// A selection is kept only if some loaded conversation has the same jid; e.g. with A
			// and B selected and a list holding only A, B's key is queued for removal.
			if(selectFriends!=null&&selectFriends.size()>0){
				for (Object obj : selectFriends.keySet()) { 
					Conversation conversation3 = (Conversation) selectFriends.get(obj);
					boolean found = false;
					for (Object obj2 : friendList) {
						Conversation conversation2 = (Conversation) obj2;
						if(conversation3.getJid().equals(conversation2.getJid())){
							found = true;
							break;
						}
					}
					if(!found){
						keylist.add(obj);
					}
				}
			}
			// Removal is deferred to keylist because removing from selectFriends while iterating
			// its keySet would throw ConcurrentModificationException; clearing keylist lets the
			// next load start empty.
			if(keylist.size()>0){
				for (Object obj : keylist) {
					selectFriends.remove(obj);
				}
				keylist.clear();
			}
			
			if (friendList == null ||friendList.size() == 0) {
				setListEmptyView();// 数据为空
			} else {
				tv_prompt.setVisibility(View.GONE);
				friendListView.setVisibility(View.VISIBLE);
				adapter.setListData(friendList);
			}
			
		} catch (SQLException e) {
			// On a query failure, the list and prompt keep their previous state.
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置空视图
	 */
	private void setListEmptyView() {
		tv_prompt.setVisibility(View.VISIBLE);
		friendListView.setVisibility(View.GONE);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.friend_choose, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		TextView tv_title = (TextView) view.findViewById(R.id.sl_title);
		tv_title.setText("选择联系人");
		friendSearchEdit = (EditText) view.findViewById(
				R.id.friendsearch_edit);
		
		friendListView = (ListView) view.findViewById(R.id.chooseList);
		tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
		tv_left = (TextView) view.findViewById(R.id.sl_left);
		tv_right = (TextView) view.findViewById(R.id.sl_right);
		tv_right.setText("完成");
		tv_right.setTextColor(activity.getResources().getColor(R.color.blue));
		tv_right.setVisibility(View.VISIBLE);

		// Type 1 shows the default left button, which finishes the activity in onClick; type 0
		// gives it a back drawable and relabels the right button.
		if(type==1){
			tv_left.setVisibility(View.VISIBLE);
		}
		if(type==0){
			tv_title.setText("选择联系人");
			tv_right.setText("下一步");
			tv_left.setBackgroundResource(R.drawable.fuzai_back);
			tv_left.setVisibility(View.VISIBLE);
		}
		
		// The adapter gets this same selectFriends map instance and the right title button.
		adapter = new FriendChooseAdapter(activity,friendListView, selectFriends,tv_right);
		friendListView.setAdapter(adapter);
		tv_left.setOnClickListener(this);
		tv_right.setOnClickListener(this);
	}
	
	@Override  
    public void onClick(View v) {  
            switch (v.getId()) {  
            case R.id.sl_right:// 完成
            	sendToAllChooseFriend();
                break;  
            case R.id.sl_left:
            	// Type 0 asks the host to show its menu through the callback set in onAttach; any
            	// other type closes the host activity.
            	if(type==0){
            		callback.Showmenu();
            	}else{
            		activity.finish();
            	}
            	break;
            }  
    }  
	
	/**
	 * 群发给多个人
	 */
	private void sendToAllChooseFriend() {
		// A zero delay still runs the send through the handler's queue, after this click handler
		// has returned.
		handler.postDelayed(new FriendChooseSendRunnable(this), 0);
	}
	
	Handler handler = new FriendChooseHandler(this);
	
	/**
	 * Synchronized on the fragment, so overlapping calls send one at a time; null or empty content
	 * sends nothing. An XMPPException is only printed, so the record already stored stays.
	 */
	final synchronized void sendTextMsg(String content,String chatNo,String jid) {
		try {
			if (content != null && !content.equals("")) {
				Message message = new Message();
				message.setBody(content);

				message.setProperty("messagetype", "text");
				message.setProperty("date", TimeRender.getCurrDate());
				message.setProperty("time", TimeRender.getCurrTime());
				message.setProperty("datetime", TimeRender.getCurrDate()
						+ " " + TimeRender.getCurrTime());
				message.setProperty("tousername",
						sharedPrefs.getString("XMPP_USERNAME", ""));
				message.setProperty("uid",
						sharedPrefs.getString("XMPP_UID", ""));

				// The message is saved and the conversation's last content updated before the
				// network send.
				ChatMessage entity = insertDB(content,"",0,chatNo,jid);
				new CreateConversion().updateLastContent(activity, chatNo, Tool.getTime3(), content,4);
				
				// What 2002 means is up to FriendChooseHandler; here it carries the stored entity,
				// and it is queued before the XMPP send.
				handler.sendMessage(android.os.Message.obtain(handler, 2002, entity));
				// A new Chat with no listener is created for the jid on each call.
				Chat chat = Constants.xmppConnection.getChatManager()
						.createChat(jid,
								null);
				chat.sendMessage(message);
			}
		} catch (XMPPException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 插入数据库
	 * @param content - 消息内容
	 * @param audioTime - 语音时间
	 * @param istext - 消息类型
	 * @param chatno - 消息会话号
	 * @param jid - 消息发送的对象Jid
	 * @return - entity
	 */
	private ChatMessage insertDB(String content,String audioTime,int istext,String chatno,String jid){
		// Builds an outgoing record with direction 0 and sendstate 200, owned by the local
		// XMPP_UID, with the MD5 of the current time as its message id, and saves it through
		// ChattingServerImpl.
		ChatMessage entity = new ChatMessage();
		entity.setContent(content);
		entity.setDirection(0);
		entity.setIstext(istext);
		entity.setCreatetime(Tool.getTime3());
		entity.setChatno(chatno);
		entity.setMsgid(Tool.getMD5(Tool.getTime()));
		entity.setAudiotime(audioTime);
		entity.setSendstate(200);
		String mySPUid = sharedPrefs.getString("XMPP_UID", "");
		entity.setLid(mySPUid);
		entity.setJid(jid);
		ChattingServerImpl pServer = new ChattingServerImpl();
		pServer.create(activity, entity);
		
		return entity;
	}
	
	/**
	 * 发送消息给多个人
	 * @param url
	 */
	final synchronized void sendMsg(String url) {

		// Nothing starts while Constants.STOP_SERVICE is set; type 0 uses action locationsos and
		// every other type uses sharefriend.
		if (!Constants.STOP_SERVICE) {
			final Intent intent = new Intent(activity,
					NotificationService.class);
			if(type==0){
				intent.setAction("locationsos");
			}else{
				intent.setAction("sharefriend");
			}
			intent.putExtra("url", url);
			activity.startService(intent);
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on each resume and clears isFirst, so later onHiddenChanged calls reload too.
		loadData();
		isFirst = false;
		if(type==0){
			// This runs after loadData, so this resume's pruning was applied to the previous map.
			selectFriends = Constant.selectFriends;
			if(adapter!=null){
				adapter.setSelect(Constant.selectFriends);
			}
		}
		// Opens a StatService page visit that onPause closes.
		StatService.onPageStart(activity, PAGE_NAME);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(activity, PAGE_NAME);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		activity.unregisterReceiver(myBroadcastReceiver);
	}
	
	/**
	 * 当前栈中顶部的Fragment变化时调用的方法
	 */
	@Override
	public void onHiddenChanged(boolean isVisible) {
		super.onHiddenChanged(isVisible);
		// The framework passes true when the fragment becomes hidden, so this branch runs when it
		// is shown again, and only once onResume has cleared isFirst.
		if (!isVisible) {
			// 不是第一次进入这里才重新刷新页面，第一次进入的时候不用刷新
			if (!isFirst) {
				isFirst = false;
				loadData();
			}
		}
	}
}
