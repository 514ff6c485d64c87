/*
 * Shows the chat conversation list inside MainActivity and keeps it current. query reads
 * conversations on a background thread, sorts them, drops neighbouring duplicates per jid, and
 * posts the result to handler. The handler copies the rows into listData on the UI thread,
 * refreshes the adapter and updates the unread badge. Queries run when the view is built, on every
 * resume, and when MainActivity reports a new message or a deletion through the listeners
 * registered in onAttach. Tapping a row opens ChatActivity and resets that conversation's stored
 * flag to 0 on the app's thread pool.
 */
package com.alvovel.smalltool.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TravelApplication;
import com.alvovel.smalltool.activity.ChatActivity;
import com.alvovel.smalltool.activity.MainActivity;
import com.alvovel.smalltool.activity.MainActivity.OnDeleteConversionListener;
import com.alvovel.smalltool.activity.MainActivity.OnNewConvertionMsgListener;
import com.alvovel.smalltool.adapter.ConversationAdapter;
import com.alvovel.smalltool.server.impl.SessionServerImpl;
import com.alvovel.xmpp.Constants;
import com.alvovel.xmpp.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CoversationFragment extends Fragment implements OnDeleteConversionListener, OnNewConvertionMsgListener,AdapterView.OnItemClickListener{
	
	/**
	 * The same name goes to StatService.onPageStart and onPageEnd, so both calls count the one
	 * page.
	 */
	final String pageName = "聊天";
	private static final String LOGTAG = LogUtil.makeLogTag(CoversationFragment.class);
	private ListView mListView;	
	/**
	 * Created once in initData and never replaced. setListData changes its contents in place, so
	 * the reference handed to the adapter stays the one that gets filled.
	 */
	private List listData;
	private SharedPreferences sharedPrefs;
	
	private ConversationAdapter adapter;
		
	public ConversationAdapter getAdapter() {
		return adapter;
	}
	public List getListData() {
		return listData;
	}
	public SharedPreferences getSharedPrefs() {
		return sharedPrefs;
	}
	@Override
	public void onAttach(Activity activity) {
		// The host must be a MainActivity, or these casts throw. Registering here means
		// new-message and delete events from the activity call back into query.
		super.onAttach(activity);
		((MainActivity)activity).setOnNewConvertionMsgListener(this);
		((MainActivity)activity).setOnDeleteConversionListener(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(LOGTAG , "onCreate....");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(LOGTAG , "onCreateView....");
		// Reloaded each time the view is created and exposed through getSharedPrefs.
		sharedPrefs = getActivity().getSharedPreferences("client_preferences",
				Activity.MODE_PRIVATE);
		View view = inflater.inflate(R.layout.conversation_listview, null);
		return view;
	}
	@Override
	public void onDeleteChanage() {
		query();
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only showing the fragment again sets the shared flag; hiding it leaves the flag as it
		// was.
		if(!hidden){  
            MainActivity.markerFlag=true;  
        }  
	}
	/**
	 * Runs on the thread that built the fragment, so it can touch views after query finishes: it
	 * shows the list that the query read. It ignores the message code. A count of 0 or less hides
	 * the badge. Once the fragment has left its activity there is nothing to show.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if (getActivity() == null) {
				return;
			}
			setListData((List) msg.obj);
			adapter.notifyDataSetChanged();
			TravelApplication travelApplication = (TravelApplication)getActivity().getApplication();
			int covermsgCount = travelApplication.getCovermsgCount();
			TextView convertCount = (TextView)getActivity().findViewById(R.id.conversation_number);
			if(covermsgCount>0){
				convertCount.setVisibility(View.VISIBLE);
				convertCount.setText(String.valueOf(covermsgCount));
			}else{
				convertCount.setVisibility(View.GONE);
			}
		
		}
		
	};
	
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Log.d(LOGTAG, "adapterView.getChildAt(2):"+((RelativeLayout)(adapterView.getChildAt(0))).getChildAt(2));
		((RelativeLayout)view).getChildAt(2).setVisibility(View.GONE);
		// position is used directly as an index into listData.
		final Conversation conversation = (Conversation)getListData().get(position);
		
		Intent intent = new Intent(getActivity(), ChatActivity.class);
		
		intent.putExtra(Constants.CHATTING_NO_KEY, conversation.getChatno());
		// The recipient address is the jid with Constants.REMOTE_URL appended.
		intent.putExtra("XMPP_MSGTOUSERNAME", conversation.getJid()+Constants.REMOTE_URL);
		intent.putExtra(Constants.CHATTING_USERNAME, conversation.getUsername());
		startActivity(intent);
		TravelApplication application =(TravelApplication) getActivity().getApplication();
		// The flag reset runs on the application's pool so the database write stays off the UI
		// thread. The Thread object only serves as a Runnable and is never started itself.
		application.threadPool.execute(new Thread(){

			@Override
			public void run() {
				updateMsgFlag(conversation.getJid(),0);
			}
		});
		
	}
	@Override
	public void onNewMsgChanage() {
		query();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Log.d(LOGTAG , "onResume....");
		StatService.onPageEnd(getActivity(), pageName);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.d(LOGTAG ,"onResume....");
		StatService.onPageStart(getActivity(), pageName);
		// Re-reads on every resume, so changes made while the fragment was away show on return.
		query();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Log.d(LOGTAG , "onViewCreated....");
		((TextView)getActivity().findViewById(R.id.title)).setText("聊天");
		// Order matters: initData makes the list that initAdapter passes to the adapter, and
		// initUI then attaches that adapter and runs the first query. getView() is already set
		// when onViewCreated runs.
		initData();
		initAdapter();
		initUI(view);
	}
	
	public void setListData(List listData) {
		// Clears and then adds, keeping the same list object. Passing the field itself as the
		// argument would empty it before the copy.
		getListData().clear();
		this.listData.addAll(listData);
	}
	public void updateMsgFlag(String jid , int state){
		SessionServerImpl ssi = new SessionServerImpl();
		// The row count returned by update is only logged.
		long num = ssi.update(getActivity(), jid, state);
		Log.d(LOGTAG , "updateMsgFlag:"+num);
	}
	private void initAdapter() {
		adapter = new ConversationAdapter(getActivity(),
				getListData(), (ListView) getView().findViewById(R.id.conversation_listview));
	}
	
	private void initData() {
		listData = new ArrayList();
	}
	
	private void initUI(View parent) {
		mListView = (ListView) parent.findViewById(R.id.conversation_listview);
		mListView.setOnItemClickListener(this);
		// Color.alpha(0) is 0, a fully transparent cache hint.
		mListView.setCacheColorHint(Color.alpha(0));
		mListView.setAdapter(getAdapter());		
		query();
	}
	
	/**
	 * Each call starts a new thread that reads at most 500 rows, so overlapping calls can run at
	 * once; each hands its rows to the handler, which shows them one list at a time.
	 */
	private void query() {
		(new Thread(){
			@Override
			public void run() {
				SessionServerImpl ssi = new SessionServerImpl();
				
				// Reads up to 500 rows starting at offset 0.
				List listdata = ssi.query(getActivity(), 500, 0);
				// Uses Conversation's own ordering. The loop below compares only neighbours, so it
				// removes duplicates only where this order places them side by side.
				Collections.sort(listdata);
				// keep one entry per jid among neighbouring duplicates
				for(int i=0;i<listdata.size()-1;i++){
					Conversation conv = (Conversation)listdata.get(i);
					Conversation convnext = (Conversation)listdata.get(i+1);
					if(conv.getJid().equals(convnext.getJid())){
						// Example: flags "1" then "3" drop the first entry and keep the second.
						// Flags "2" then "5", or "0" then "0", keep the first and drop the second.
						if(flagOf(conv)<2&&flagOf(convnext)>0){
							listdata.remove(i);
						}else{
							listdata.remove(i+1);
						}
					}
				}
				// The handler shows the list and refreshes the badge; the code 2 is not read.
				handler.sendMessage(handler.obtainMessage(2, listdata));
			}
			
		}).start();
		
	}
	/**
	 * getFlag() is text; rows read back from the database carry none, which counts as 0.
	 */
	private static int flagOf(Conversation conv) {
		String flag = conv.getFlag();
		// Only all-digit text is parsed, so "3" gives 3, while null or "x1" give 0. A digit string
		// too long for an int makes parseInt throw.
		return flag != null && flag.matches("\\d+") ? Integer.parseInt(flag) : 0;
	}
	private void showToast(String txt) {
		Toast.makeText(getActivity(), txt,
				Toast.LENGTH_LONG).show();
	}
}
