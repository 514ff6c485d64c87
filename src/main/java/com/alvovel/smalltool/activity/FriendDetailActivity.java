/*
 * Shows one friend's profile, taken from the serialized Conversation in the "FRIEND" extra, and
 * offers actions on that friend: dial, open a chat, plan a route, send visit or invite notices
 * over XMPP, switch stealth toward the friend, delete the friend and open the footprint page.
 * Server calls go through SendRequest with request codes 19 (stealth), 5 (delete) and 21 (last
 * sign), and each reply comes back to receiveSuccessfull. That method updates the shared
 * conversation object and the local store, then posts what 100 or 200 to handler so the switch
 * image or footprint area is redrawn. onCreate binds the views before anything fills them or
 * listens on them.
 */
package com.alvovel.smalltool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.alvovel.data.ClientResolve;
import com.alvovel.db.domain.ChatMessage;
import com.alvovel.db.domain.Conversation;
import com.alvovel.db.domain.FootSign;
import com.alvovel.map.config.GeoPointxy;
import com.alvovel.map.config.MapConstants;
import com.alvovel.mesage.chat.CreateConversion;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.adapter.FriendFootAdapter;
import com.alvovel.smalltool.dao.SessionDao;
import com.alvovel.smalltool.dao.impl.SessionDaoImpl;
import com.alvovel.smalltool.server.SessionServer;
import com.alvovel.smalltool.server.impl.ChattingServerImpl;
import com.alvovel.smalltool.server.impl.SessionServerImpl;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.GlobalVariable;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.smalltool.utils.TimeRender;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;
import com.alvovel.smalltool.view.CustomDialogs.Builder;
import com.alvovel.xmpp.Constants;
import com.alvovel.xmpp.NotificationService;
import com.torvenia.net.HttpListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友详情
 */
public class FriendDetailActivity extends BaseBaseActivity implements View.OnClickListener, HttpListener {
	private TextView tv_left, tv_title;
	ImageView iv_head;
	private TextView tv_name;
	
	private TextView tv_phone;
	private TextView tv_address;
	private TextView tv_distance;
	ImageView iv_switch_invisiable;
	private TextView tv_friend_del;
	private LinearLayout ll_friend_phone, ll_friend_talk, ll_friend_path, ll_friend_find, ll_friend_call;
	
	private SharedPreferences sharedPrefs;
	/**
	 * Read by nearly every method below; its stealth value is changed in place after a successful
	 * stealth reply and then written back to the session store.
	 */
	Conversation conversation;	//好友对象
	
	/**
	 * Remembers which direction the last stealth request asked for, so receiveSuccessfull can set
	 * the matching stealth value when the code 19 reply arrives.
	 */
	private boolean isInvisiable; //好友是否隐身
	
	/**
	 * Current position as strings, captured once in onCreate; both stay null when
	 * MapConstants.locData is null and are sent as-is with the stealth request.
	 */
	private String lon = null; 
	private String lat = null;
	
	TextView tv_no_photo;
	ImageView iv_no_photo;
	TextView tv_foot_time;
	/**
	 * Filled by the code 21 reply in receiveSuccessfull just before message 200 asks handler to
	 * draw it.
	 */
	FootSign footSign;
	GridView gv_photo;
	FriendFootAdapter adapter;
	
	private RelativeLayout rl_foot;
	/**
	 * Label passed to the paired StatService start and end calls in onResume and onPause.
	 */
	private static final String PAGE_NAME = "好友详情";

	/**
	 * Activity完全运行起来
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, PAGE_NAME);
	}

	/**
	 * Activity已经或即将与其余页面重叠
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, PAGE_NAME);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "client_preferences" store holds this user's XMPP identity (XMPP_UID, XMPP_USERNAME,
		// XMPP_USERID and others) that outgoing messages and requests read.
		sharedPrefs = this.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
		setContentView(R.layout.activity_friend_detail);
		//获取好友对象
		conversation = (Conversation) getIntent().getSerializableExtra("FRIEND");
		if(MapConstants.locData!=null){
			lon = String.valueOf(MapConstants.locData.longitude);
			lat = String.valueOf(MapConstants.locData.latitude);
		}
		
		// initView must run first because setData, addListener and the handler all use the bound
		// views; loadlastSign goes last since its reply fills the footprint area.
		initView();
		setData();
		addListener(); //添加各种监听器
		loadlastSign();
	}
	
	private void initView() {
		tv_left = (TextView) findViewById(R.id.tv_left);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_head = (ImageView) findViewById(R.id.iv_head);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_distance = (TextView) findViewById(R.id.tv_distance);
		iv_switch_invisiable = (ImageView) findViewById(R.id.iv_switch_invisiable);
		tv_friend_del = (TextView) findViewById(R.id.tv_friend_del);
		tv_foot_time = (TextView) findViewById(R.id.tv_head);

		tv_no_photo = (TextView) findViewById(R.id.tv_no_photo);
		iv_no_photo = (ImageView) findViewById(R.id.iv_no_photo);
		gv_photo = (GridView) findViewById(R.id.gv_photo);
		
		ll_friend_phone = (LinearLayout) findViewById(R.id.ll_friend_phone);
		ll_friend_talk = (LinearLayout) findViewById(R.id.ll_friend_talk);
		ll_friend_path = (LinearLayout) findViewById(R.id.ll_friend_path);
		ll_friend_find = (LinearLayout) findViewById(R.id.ll_friend_find);
		ll_friend_call = (LinearLayout) findViewById(R.id.ll_friend_call);
		rl_foot = (RelativeLayout) findViewById(R.id.rl_foot);
		
		tv_left.setVisibility(View.VISIBLE);
		tv_title.setText("好友信息");
		// Stealth 1 shows switch_off and any other value shows switch_on, the same mapping handler
		// case 100 applies after a change.
		if(conversation.getStealth() == 1){
			iv_switch_invisiable.setImageResource(R.drawable.switch_off);
		}else{
			iv_switch_invisiable.setImageResource(R.drawable.switch_on);
		}
	}

	private void setData() {
		tv_name.setText(conversation.getUsername());
		tv_phone.setText(conversation.getPhone());
		tv_address.setText(conversation.getPlace());
		
		//界面上加载好友头像图像
		//圆角头像
		String url="";
    	// A rounded default picture is shown at once so the head view is not empty while the real
    	// avatar is looked up or downloaded.
    	Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_friend_foot); 
    	int radius =10;
    	Bitmap newbitmap=Tool.toRoundCorner(mBitmap, radius);
    	iv_head.setImageBitmap(newbitmap);
		// Constant.flag chooses which server base is prefixed to the friend's small image path.
		if(Constant.flag){
			url = "http://172.16.0.55:8080/travelTool/"+conversation.getImgsmallurl();
		}else{
			url = "http://app.example/assistant/"+conversation.getImgsmallurl();
		}
		
		// The file name is the text after the last slash, so a path ending "x/y/c.jpg" gives
		// "c.jpg"; its MD5 is stored as the view tag so callback can tell whether a finished
		// download still belongs to this view.
		int lastIndex = url.lastIndexOf("/");
		String file_name = url.substring(lastIndex + 1);
		String md5 = ImageUtil.getMD5(file_name);
		iv_head.setTag(md5);
		// A cached file is rounded and shown directly; only on a cache miss is an asynchronous
		// load started, which reports back through callback.
		Drawable mDrawable = ImageUtil.getDrawableByFile(this, file_name); 
		if (mDrawable != null) {
			Bitmap bmp = ((BitmapDrawable)mDrawable).getBitmap();
			Bitmap round = Tool.toRoundCorner(bmp, radius);
			iv_head.setImageBitmap(round);
		} else {
			ImageUtil.loadBitmap(this, url, file_name, callback);
		}
		
		//距离
		if(conversation.getJulinew()/1000.0< 1){
			tv_distance.setText("距离 "+ conversation.getJulinew().intValue() + "m");
		}else{
			tv_distance.setText("距离 "+ String.format("%.1f", conversation.getJulinew()/1000.0) + "km");
		}
	
	}
	
	private void addListener() {
		tv_left.setOnClickListener(this);
		ll_friend_phone.setOnClickListener(this);
		ll_friend_talk.setOnClickListener(this);
		ll_friend_path.setOnClickListener(this);
		ll_friend_find.setOnClickListener(this);
		ll_friend_call.setOnClickListener(this);
		tv_friend_del.setOnClickListener(this);
		iv_switch_invisiable.setOnClickListener(this);
		rl_foot.setOnClickListener(this);
	}
	
	 @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_left:
                this.finish();
                break;
                
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            case R.id.ll_friend_phone:  //电话
                Uri uri = Uri.parse("tel:"+conversation.getPhone());
        	    Intent intent = new Intent(Intent.ACTION_DIAL,uri);
        	    startActivity(intent);
        	    break;
        	    
            case R.id.ll_friend_talk: //聊天
            	Intent intent1 = new Intent(FriendDetailActivity.this, ChatActivity.class);
            	
				// The global remote user is set before the chat starts, and the chat number is the
				// conversation's lid and uid joined as strings.
				Constants.XMPP_REMOTEUSER=conversation.getJid()
						+ Constants.REMOTE_URL;
				
				intent1.putExtra("jid", conversation.getJid());
				intent1.putExtra("XMPP_MSGTOUSERNAME", conversation.getJid()
						+ Constants.REMOTE_URL);
				intent1.putExtra(Constants.CHATTING_NO_KEY, 
						conversation.getLid() + conversation.getUid());
				intent1.putExtra(Constants.CHATTING_USERNAME, conversation.getUsername());
				intent1.putExtra(Constants.TABLE_STRUCTURE, conversation); //传值
				intent1.putExtra("XMPP_IMGMAXURL", conversation.getImgsmallurl());
				startActivity(intent1);
        	    break;
        	    
            case R.id.ll_friend_path:
            	startRote();
            	break;
            case R.id.ll_friend_find:
            	// The NotificationService request with "tofriend" is sent before the address
            	// check, so it goes out even when the chat text and route are skipped.
            	sendMsg(conversation.getJid() + Constants.REMOTE_URL,"tofriend");
            	String address="";    		
        		address = "[拜访]" + "我要去找你" + "\n"+"我的位置："+MapConstants.nowAddress; 
        		String chatNo = conversation.getLid() + conversation.getUid();
            	String XMPP_MSGTOUSERNAME = conversation.getJid() + Constants.REMOTE_URL;
        		if(!"".equals(MapConstants.nowAddress)){  	
        			sendTextMsg(address, chatNo, XMPP_MSGTOUSERNAME);
            		startRote();
            		showToast("通知好友成功");
        		}else{
        			Toast.makeText(this, "地址获取失败，稍后重试", Toast.LENGTH_SHORT).show();
        		}
            	break;
            // Same flow as the visit case but with the "fromfiend" action and no route page.
            case R.id.ll_friend_call:
            	sendMsg(conversation.getJid() + Constants.REMOTE_URL,"fromfiend");
            	String address1 = "";    		
        		address1 = "[邀请]" + "来找我吧" + "\n"+"我的位置："+MapConstants.nowAddress; 
        		String chatNo1 = conversation.getLid() + conversation.getUid();
            	String XMPP_MSGTOUSERNAME1 = conversation.getJid() + Constants.REMOTE_URL;
        		if(!"".equals(MapConstants.nowAddress)){  	
        			sendTextMsg(address1, chatNo1, XMPP_MSGTOUSERNAME1);
        			showToast("召唤好友成功");
        		}else{
        			Toast.makeText(this, "地址获取失败，稍后重试", Toast.LENGTH_SHORT).show();
        		}
            	break;
            case R.id.tv_friend_del:  //删除好友
            	// Only the positive button starts the server deletion; the local data is removed
            	// later, when the code 5 reply arrives.
            	final Builder builder = new Builder(this);
	    		builder.setMessage("确定删除该好友？");
	    		builder.setPositiveButton("确定", new DeleteFriendConfirmListener(this));
	    		builder.setNegativeButton("取消", new DialogDismissListener(this));
	    		builder.create().show();
            	break;
            case R.id.iv_switch_invisiable: //隐身开关
            	// Stealth 1 asks for 2 and stealth 2 asks for 1; any other value sends nothing,
            	// and the switch image changes only after a successful reply.
            	if(conversation.getStealth() == 1){  //可见   ----->设为隐身
            		isInvisiable = true;
            		requestSetstealth(conversation.getUserid(),2,MapConstants.nowAddress);
            	}else if(conversation.getStealth() == 2 ){ //隐身  ------>设为可见
            		isInvisiable = false;
            		requestSetstealth(conversation.getUserid(),1,MapConstants.nowAddress);
            	}
            	break;

            case R.id.rl_foot:
            	Intent intent2 = new Intent(FriendDetailActivity.this, FootprintActivity.class);
            	intent2.putExtra("userid", conversation.getUserid());
            	intent2.putExtra("username", conversation.getUsername());
            	intent2.putExtra("smallimgurl", conversation.getImgsmallurl());
            	intent2.putExtra("largeimgurl", conversation.getImgmaxurl());
            	startActivity(intent2);
            	break;
        }
    }
	private void showToast(String message){
		Toast.makeText(FriendDetailActivity.this, message, Toast.LENGTH_LONG).show();
	}
	/**
	 * Builds the target point in E6 units, so a latitude of "39.9" becomes 39900000.0, while the
	 * raw la and lo values are 0 when either coordinate string is empty.
	 */
	private void startRote(){
		Intent intent = new Intent(FriendDetailActivity.this, RouteActivity.class);
		GeoPointxy p = new GeoPointxy();
		p.setLatitudeE6(stringToDouble(conversation.getLatitude()) * 1E6);
		p.setLongitudeE6(stringToDouble(conversation.getLongitude()) * 1E6);
		Bundle bu = new Bundle();
		bu.putSerializable("pxy", p);
		if (!TextUtils.isEmpty(conversation.getLatitude())&& !TextUtils.isEmpty(conversation.getLongitude())) { 		
			bu.putDouble("la",Double.valueOf(conversation.getLatitude()));
			bu.putDouble("lo",Double.valueOf(conversation.getLongitude()));
		} else {
			bu.putDouble("la", 0);
			bu.putDouble("lo", 0);
		}
		bu.putString("who", conversation.getUsername());
		intent.putExtra("bu", bu);
		startActivity(intent);
	}
	/**
	 * Any parse failure, including a null string, yields 0.0 instead of an exception, so
	 * startRote's point values are always numbers.
	 */
	private double stringToDouble(String lont) {
		double s1 = 0.0;
		try {
			s1 = Double.valueOf(lont);
		} catch (Exception e) {
			s1 = 0.0;
		}
		return s1;
	}
	
	/**
	 * Null or empty text returns before anything is stored; otherwise the local record and the
	 * conversation summary are written before the XMPP send, so they exist even if
	 * chat.sendMessage throws.
	 */
	private synchronized void sendTextMsg(String text,String chatNo,String XMPP_MSGTOUSERNAME) {
		try {
			if (text == null || text.equals("")) {
				return;
			}
			org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message();
			msg.setBody(text);
			// The tousername and uid properties carry this user's own values from preferences, as
			// delfriendSendMsg also does.
			msg.setProperty("messagetype", "text");
			msg.setProperty("date",TimeRender.getCurrDate());
			msg.setProperty("time",TimeRender.getCurrTime());
			msg.setProperty("datetime", TimeRender.getCurrDate()+" "+ TimeRender.getCurrTime());
			msg.setProperty("tousername", sharedPrefs.getString("XMPP_USERNAME", ""));
			msg.setProperty("uid", sharedPrefs.getString("XMPP_UID", ""));
			
			ChatMessage insertdb = insertDB(text, "", 0,chatNo,XMPP_MSGTOUSERNAME);
			
			//发送消息后更新对话列表
			CreateConversion createConversion = new CreateConversion();
			createConversion.updateLastContent(this, chatNo, Tool.getTime3(), text, 4);
			
			// Message 2002 carries the stored ChatMessage; handler has cases only for 100 and 200.
			android.os.Message m = android.os.Message.obtain(handler, 2002, insertdb);
			handler.sendMessage(m);

			Chat chat = Constants.xmppConnection.getChatManager().createChat(XMPP_MSGTOUSERNAME, null);
			chat.sendMessage(msg);
			
		} catch (XMPPException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds an outgoing record (direction 0, sendstate 200) keyed by chatNo, with lid set to this
	 * user's XMPP_UID and a msgid that is the MD5 of the current time; lenght is the audio length
	 * and is empty for text.
	 */
	private ChatMessage insertDB(String other_info, String lenght, int type,String chatNo,String chatToUser) {
		ChatMessage cm = new ChatMessage();
		cm.setContent(other_info);
		cm.setDirection(0); // 0 发送 1 接收
		cm.setIstext(type); // 1 语音 0 text
		cm.setCreatetime(Tool.getTime3()); // 时间
		cm.setChatno(chatNo); // 对话号
		cm.setMsgid(Tool.getMD5(Tool.getTime()));
		cm.setAudiotime(lenght);
		cm.setSendstate(200);
		// 添加数据
		cm.setLid(sharedPrefs.getString("XMPP_UID", ""));
		cm.setJid(chatToUser);

		ChattingServerImpl cimpl = new ChattingServerImpl();
		cimpl.create(this, cm);
		return cm;
	}

	/**
	 * Starts NotificationService with the given action and the target JID in the "url" extra,
	 * unless Constants.STOP_SERVICE is set.
	 */
	private synchronized void sendMsg(String jid, String action){
   		if(!Constants.STOP_SERVICE) {
            // 启动推送服务
    		Intent intent = new Intent(FriendDetailActivity.this, NotificationService.class);
    		intent.setAction(action);
    		intent.putExtra("url", jid);
    		startService(intent);
   		}
    }
    @Override
    public void receiveSuccessfull(String message, int code) throws JSONException {
    	JSONObject json = new JSONObject(message);
		int state = json.optInt("state");
		json.optString("msg");
		if (code == 19) {
			SessionDao sessionDao = new SessionDaoImpl(getApplicationContext());
			if(state == 0){
				if(isInvisiable){
					showToast("对其隐身设置成功");
					conversation.setStealth(2); //设为隐身
					 try {
						// The updated conversation is saved under its lid and uid so other screens
						// read the new stealth value.
						sessionDao.createOrUpdate(conversation.getLid(), conversation.getUid(), conversation);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}else{
					showToast("对其现身设置成功");
					conversation.setStealth(1); //设为现身
					try {
						sessionDao.createOrUpdate(conversation.getLid(), conversation.getUid(), conversation);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				handler.sendEmptyMessage(100);
			}else{
				showToast("好友对其隐身设置失败");
			}	
		}else if(code == 5){
			// The notice to the friend is sent before the id check, while local deletion needs the
			// returned buserid to match, e.g. userid "42" matches buserid 42 through
			// String.valueOf.
			int buserId = json.optInt("buserid");
			delfriendSendMsg(conversation.getJid());
			if (conversation.getUserid().equals(String.valueOf(buserId))) {
				deleteLocalFriend(sharedPrefs.getString("XMPP_UID", ""), conversation.getUid());
			}
		} else if (code == 21) {
			footSign = ClientResolve.resolveSignleFoot(message);
			handler.sendEmptyMessage(200);
		}
    }
    /**
	 * 删除好友
	 */
    final void deleteFriend(Conversation conver){
		  try {
			SendRequest.requestAddFriend(this,"client/adddelfriend",5,this,
					   String.valueOf(GlobalVariable.getUserId(this)),conver.getUserid(),
					   conver.getPhone(),2,true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	  }
    /**
	 * 删除本地数据
	 * 
	 * @param owner
	 * @param friend
	 */
	private void deleteLocalFriend(String owner, String friend) {
		SessionServerImpl sessionServerImpl = new SessionServerImpl();
		sessionServerImpl.deleteFriend(this, friend);
		// 删除好友相关的对话信息
		ChattingServerImpl chattingServerImpl = new ChattingServerImpl();
		chattingServerImpl.delete(this, owner + friend);
		finish();
	}
	/**
	 * 删除好友通知
	 * 
	 * @param jid
	 */
	private void delfriendSendMsg(String jid) {
		try{
			Chat chat = Constants.xmppConnection.getChatManager().createChat(jid+Constants.REMOTE_URL,null);
			Message message = new Message();
			JSONObject json = new JSONObject();
			json.put("status", "delete");
			json.put("username",sharedPrefs.getString("XMPP_USERNAME", ""));
			json.put("userid", sharedPrefs.getInt("XMPP_USERID", 0));
			json.put("phone", sharedPrefs.getString("XMPP_USERPHONE",""));
			json.put("jid",sharedPrefs.getString("XMPP_USERNAME_JID", ""));
			json.put("status", "delete");
			message.setBody(json.toString());
			message.setProperty("messagetype","handle");
			message.setProperty("tousername", sharedPrefs.getString("XMPP_USERNAME", ""));
			message.setProperty("uid", sharedPrefs.getString("XMPP_UID", ""));
			chat.sendMessage(message);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
    @Override
    public void receiveFailure(int code, String message) {
    }
    
    /**
     * The parameter named conversation is the friend's user id; it is sent with this user's id,
     * the stored lat and lon, the target state s and the current address.
     */
    private void requestSetstealth(String conversation, int s, String town2){
    	try {
			SendRequest.requestSetstealth(this,"client/stealth",19,this,
					String.valueOf(GlobalVariable.getUserId(getApplicationContext())),
					conversation,lat,lon,s,town2,true);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Runs the server deletion for the shared conversation and closes the dialog; the activity
     * passed in is only stored.
     */
    class DeleteFriendConfirmListener implements DialogInterface.OnClickListener{
		private Activity activity;
		
		public DeleteFriendConfirmListener(Activity activity){
			this.activity = activity;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			deleteFriend(conversation);
			dialog.dismiss();
		}
	}
    /**
     * Closes the confirm dialog without changing anything.
     */
    class DialogDismissListener implements DialogInterface.OnClickListener{
		private Activity activity;
		
		public DialogDismissListener(Activity activity){
			this.activity = activity;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
    
    /**
     * Clears the needshow flag to 0 and writes the conversation back through SessionServer.create.
     */
    final void updateRedHot(Conversation conversation){
		SessionServer sessionServer = new SessionServerImpl();
		conversation.setNeedshow(0);
		sessionServer.create(getApplicationContext(), conversation);
	}
    
    
    
    /**
     * Requests the friend's last sign with code 21, passing the friend id as a long, the needshow
     * flag and this user's XMPP_USERID (0 when absent); a parse or request error is printed and
     * the footprint area keeps its layout defaults.
     */
    private void loadlastSign(){
    	try {
			SendRequest.requestLastsign(this,"client/getsignlastdata",21,this,
					Long.valueOf(conversation.getUserid()),conversation.getNeedshow(),
					Long.valueOf(sharedPrefs.getInt("XMPP_USERID", 0)),false);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	/**
	 * Draws the results of server replies: 100 redraws the stealth switch and 200 draws the
	 * footprint; any other what is ignored and still reports handled.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 100:
			if(conversation.getStealth() == 1){			
				iv_switch_invisiable.setImageResource(R.drawable.switch_off);
			}else if(conversation.getStealth() == 2){
				iv_switch_invisiable.setImageResource(R.drawable.switch_on);
			}
			break;
		case 200:
			boolean isPhoto = false;
			if (footSign != null) {
				String path = footSign.getPath();

				if (!TextUtils.isEmpty(path)) {
					// The path is split on "|" (escaped because split takes a regex), and at most
					// three photos are shown, bounded also by the number of paths; e.g. "a|b|c|d"
					// with gradcount "5" shows a, b, c, and with "2" shows a, b.
					String[] paths = path.split("\\|");
					if (paths != null && paths.length > 0) {
						String gradcount = footSign.getGradcount();

						int count = Integer.valueOf(gradcount);
						List<String> list = new ArrayList<String>();
						if (count >= 3) {
							count = 3;
						}
						for (int i = 0; i < count && i < paths.length; i++) {
							list.add(paths[i]);
						}
						adapter = new FriendFootAdapter(FriendDetailActivity.this, list, gv_photo);
						gv_photo.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						isPhoto = true;
					}
				}
				// A recordid of 0 means no sign record; otherwise only the first 11 characters of
				// signdata are shown, and shorter text is shown whole.
				if (footSign.getRecordid() == 0) {
					tv_foot_time.setText("暂无记录");
				} else {
					String sigdata = footSign.getSigndata();
					tv_foot_time.setText(sigdata.length() > 11 ? sigdata.substring(0, 11)
							: sigdata);
				}
			} else {
				tv_foot_time.setText("暂无记录");
			}
			// The grid and the empty placeholders are shown in turn, so exactly one of them is
			// visible after each 200 message.
			if (isPhoto) {
				gv_photo.setVisibility(View.VISIBLE);
				iv_no_photo.setVisibility(View.GONE);
				tv_no_photo.setVisibility(View.GONE);
			} else {
				gv_photo.setVisibility(View.GONE);
				iv_no_photo.setVisibility(View.VISIBLE);
				tv_no_photo.setVisibility(View.VISIBLE);
			}
			break;
		}
		return true;
		}
	});

    /**
     * Applies a downloaded avatar only when its MD5 matches the tag set in setData, so a late
     * result for another image is dropped; it is rounded with the same radius of 10.
     */
    private ImageCallback callback = new ImageCallback() {
		public void loadImage(Drawable mDrawable, String md5) {
			String imgMd5 = iv_head.getTag().toString();
			if (md5 != null && imgMd5.equals(md5)) {
				Bitmap bmp = ((BitmapDrawable)mDrawable).getBitmap();
				Bitmap round = Tool.toRoundCorner(bmp, 10);
				iv_head.setImageBitmap(round);
			}
		}
	};
}
