/*
 * Builds a gathering call to the friends chosen elsewhere and sends it to each of them over XMPP.
 * onCreate copies the conversations from Constant.selectFriends into mEditList, appends one blank
 * entry, and InitView wires the friend grid, the saved-address list, the voice button and the send
 * button to listener objects that call back into this activity. beginRecord and endRecord drive a
 * MyAudioRecord and set isVoice only when the clip lasts at least a whole second. On send,
 * sendComeVoice loops over the real recipients. For each one it sends a text message that is also
 * stored locally, then the recorded clip when there is one, then a JSON "sos" message carrying the
 * sender's profile and current location.
 */
package com.alvovel.smalltool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.alvovel.db.domain.ChatMessage;
import com.alvovel.db.domain.Conversation;
import com.alvovel.map.config.MapConstants;
import com.alvovel.mesage.chat.CreateConversion;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.adapter.FriendAddressAdapter;
import com.alvovel.smalltool.adapter.FriendConsAdapter;
import com.alvovel.smalltool.adapter.LandmAdapter;
import com.alvovel.smalltool.bean.JsonMyLocationInfo;
import com.alvovel.smalltool.bean.MyLocationInfo;
import com.alvovel.smalltool.server.impl.ChattingServerImpl;
import com.alvovel.smalltool.utils.Base64Utils;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.MyAnim;
import com.alvovel.smalltool.utils.MyAudioRecord;
import com.alvovel.smalltool.utils.TimeRender;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.xmpp.Constants;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendConstantActivity extends Activity implements View.OnClickListener {
	private String titlename="召集";
	private GridView myGridView;
	private ListView myListview;
	 /**
	  * Replaced in onCreate by the Constant.selectFriends map itself; the reference is shared, not
	  * copied.
	  */
	 Map   map=new HashMap(); 
	 /**
	  * Recipients shown in the grid, always ending with a blank Conversation appended in onCreate;
	  * the send loop stops before that last entry, so a size of 1 means nobody is selected.
	  */
	 List mEditList=new ArrayList();
	FriendConsAdapter adapter;
	private Map selectFriends;
	TextView textsend,cometext_show,firend_dele,comeVoiceSecond;
	private TextView textback,tv_sel_address;
 
	 public ImageView secondImage;
 
	 private Button heard_dele; 
	 
	private TextView landadd; 
	FriendAddressAdapter addressAdapter;
	private LandmAdapter adapters;
  EditText substance;   
  Button Speech_sound,keyboard;//语音录制
  private String text;

	String send="发送";
	/**
	 * Set when a recording starts and cleared in endRecord when the clip is too short.
	 */
	private boolean isrecode = false;
	public SharedPreferences sp;
	 public SharedPreferences addressSp;
	
	MyAudioRecord myRecord=null;
	boolean recordMic=false;
	int preAmp=0;
	Button  comeVoiceButton=null;
	MyAnim myAnim;
	/**
	 * Read by sendComeVoice and cast to int as the seconds value of each voice message's timeout
	 * property.
	 */
	long audiotime;			
	/**
	 * True only after endRecord accepts a clip; it decides both whether a separate voice message
	 * is sent and whether sendsos embeds the clip.
	 */
	private boolean isVoice=false;
	public LinearLayout voiceAllLayout;
	MyLocationInfo locationInfoAdress=null;
	/**
	 * 录音控制
	 */
	private MyAudioRecord.ProcessListener recordListener = new  ComeVoiceProgressListener(this);

	boolean canStart=false;
	long startTime=0;
	Runnable recodeRun = new BeginRecordRunnable(this);
	static final String source_address = "<img src=\"2130837772\" />&nbsp;&nbsp;";
	private static String sendUrl = null;
	  
	  private TextView tittext;   
	  
	  /**
	   * Starts recording only when none is running; if begin(2) fails, isrecode is left unchanged
	   * and an error toast is shown.
	   */
	  final  void  beginRecord(){
		  if(!myRecord.isRecording()){
				if(myRecord.begin(2)){
					isrecode=true;
				}
				else{
					Toast.makeText(FriendConstantActivity.this,"录音异常",Toast.LENGTH_SHORT).show();
				}
	          }
	  }
	  /**
	   * Keeps the clip only if it lasted a whole second. The elapsed milliseconds are cast to int
	   * and divided by 1000, so 2500 ms gives 2 and the voice bar is shown, while 900 ms gives 0,
	   * so the file is deleted, both flags are cleared and the bar is hidden. Nothing happens when
	   * end() returns false.
	   */
	  final   void endRecord(){
		if(myRecord.end()){
			long start=myRecord.getStartTime();
			long end=myRecord.getEndTime();
			int Second = (int)(end-start)/1000;
			if(Second>0){
				isVoice=true;
				voiceAllLayout.setVisibility(View.VISIBLE);
			}else{
				isrecode=false;
				isVoice=false;
				Toast.makeText(FriendConstantActivity.this,"录音时间过短",Toast.LENGTH_SHORT).show();
				myRecord.getAudioFile().delete();
				voiceAllLayout.setVisibility(View.INVISIBLE);
			}
		}
	}
	 	 
	   /**
	    * Receives code 2002 with each ChatMessage that sendTextMsg has stored.
	    */
	   Handler handler = new FriendConstantHandler(this);
		private Html.ImageGetter imgGetter = new ResourceImageGetter(this);
	    
		/**
		 * Stores an outgoing copy (direction 0, send state 200) under the given chat number, with
		 * an id from the MD5 of the current time and the own XMPP_UID as lid. The object is
		 * returned so that a later send failure can update its state.
		 */
		private ChatMessage insertDB(String msg,String audiotime,int isText,String chatNo,String toUserName)
		{
			ChatMessage chatmsg = new ChatMessage();
			chatmsg.setContent(msg);
			chatmsg.setDirection(0);
			chatmsg.setIstext(isText);
			chatmsg.setCreatetime(Tool.getTime3());
			chatmsg.setChatno(chatNo);
			chatmsg.setMsgid(Tool.getMD5(Tool.getTime()));
			chatmsg.setAudiotime(audiotime);
			chatmsg.setSendstate(200);
			chatmsg.setLid(sp.getString("XMPP_UID", ""));
			chatmsg.setJid(toUserName);
			new ChattingServerImpl().create(FriendConstantActivity.this, chatmsg);
			return chatmsg;
		}
	 
	 
	  
	    /**
	     * Sends the gathering call to every selected friend. On a full send it shows a toast,
	     * finishes the activity and returns canStart; when nobody is selected or the address is
	     * empty it only shows a toast and returns true.
	     */
	    final boolean    sendComeVoice()  throws IOException, JSONException{
			
		boolean b=true;
		text = cometext_show.getText().toString();
		// More than one entry is required because the last one is the blank placeholder.
		if(mEditList!=null&&mEditList.size()>1){		
					String addressString = MapConstants.nowAddress;
					String longitude = MapConstants.locData.longitude+"";
					String latitude = MapConstants.locData.latitude+"";
					// Nothing is sent while the current location has no address text.
					if(!"".equals(addressString)){
						for(int i=0 ;i<mEditList.size()-1;i++){
							Conversation conversation = (Conversation) mEditList.get(i);
							final String sendMsg ="[召集令]集合了！集合了！\n集合地点："+addressString+"\n"+text;
							// The chat number is the conversation's lid and uid joined together,
							// and the recipient JID is its jid plus Constants.REMOTE_URL.
							sendTextMsg(sendMsg,conversation.getLid()+conversation.getUid(),conversation.getJid()+ Constants.REMOTE_URL);
							if(isVoice){
								sendMegVoice(((int)audiotime),conversation.getJid()+Constants.REMOTE_URL);
							}
							sendsos(conversation.getJid()+Constants.REMOTE_URL,"comeFriend",addressString,longitude,latitude,text);
						}
						// An IOException from any send leaves the loop before this point, so
						// recipients before the failing one have already received their messages
						// and the activity stays open.
						Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
						FriendConstantActivity.this.finish();
						return canStart;
					}else{
						Toast.makeText(this, "地址获取失败，稍后重试", Toast.LENGTH_SHORT).show();
					}
		}else{
			Toast.makeText(this, "请选择要发送的联系人", Toast.LENGTH_SHORT).show();

		}
		return b;
		}
	    	    
		/**
		 * Does nothing when the recorder has no file. Otherwise the whole clip is read into one
		 * buffer sized by available() and sent Base64-encoded as the body of a "voice" message.
		 */
		private void sendMegVoice(int Second,String tojidss) throws IOException{
			SharedPreferences preferences = getSharedPreferences(
					"client_preferences", Context.MODE_PRIVATE);
			String fileEncode;
			File datafile=myRecord.getAudioFile();
			if(datafile!=null){
				FileInputStream in = new FileInputStream(datafile);
	            BufferedInputStream bis = new BufferedInputStream(in);			
	            byte[] bs = new byte[bis.available()];
	            bis.read(bs);
	            bis.close();
	            fileEncode = Base64Utils.encodeToString(bs, false);
				Message msg = new Message();
				msg.setBody(fileEncode);
				msg.setProperty("messagetype", "voice");
				msg.setProperty("date", TimeRender.getCurrDate());
				msg.setProperty("time", TimeRender.getCurrTime());
				msg.setProperty("datetime", TimeRender.getCurrDate()+" "+TimeRender.getCurrTime());
				// The recipient uses this value as the clip length in seconds.
				msg.setProperty("timeout", Second+"");
				msg.setProperty("tousername", preferences.getString("XMPP_USERNAME", ""));
				msg.setProperty("uid", sp.getString("XMPP_UID", ""));
				ChatManager chatManager = Constants.xmppConnection
						.getChatManager();
				Chat newchat = chatManager.createChat(tojidss, null);
				try {
					newchat.sendMessage(msg);
				} catch (XMPPException e) {
					e.printStackTrace();
					// Rethrown as IOException, which ends the recipient loop in sendComeVoice.
					throw new IOException(e.getMessage());
				}
			}
		}
		
		/*发送文本信息*/
		private synchronized void sendTextMsg(String message,String chatno,String tojid) throws IOException {
			ChatMessage chatmsg = null;
			try {
				// A null or empty message sends nothing and stores nothing.
				if(message!=null&&!message.equals("")){
					Message msg = new Message();
					msg.setBody(message);
					msg.setProperty("messagetype", "text");
					msg.setProperty("date", TimeRender.getCurrDate());
					msg.setProperty("time", TimeRender.getCurrTime());
					msg.setProperty("datetime", TimeRender.getCurrDate()+" "+TimeRender.getCurrTime());
					msg.setProperty("tousername", sp.getString("XMPP_USERNAME", ""));
					msg.setProperty("uid", sp.getString("XMPP_UID", ""));
					// The local copy, the conversation's last content and the handler update all
					// happen before the network send. If the send fails, the stored copy is marked
					// 201 (发送失败) and an IOException stops the caller.
					chatmsg = insertDB(message,"",0,chatno,tojid);
					new CreateConversion().updateLastContent(FriendConstantActivity.this, chatno, Tool.getTime3(), message, 4);
					handler.sendMessage(android.os.Message.obtain(handler, 2002, chatmsg));
					ChatManager chatManager = Constants.xmppConnection
					.getChatManager();
					Chat newchat = chatManager.createChat(tojid, null);
					newchat.sendMessage(msg);
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
				new ChattingServerImpl().updateIsSendError(FriendConstantActivity.this, chatmsg.getId(), chatmsg.getChatno(), 201);
				throw new IOException(e.getMessage());
			}
		}
	 /**
	  * Sends one "sos" message whose body is a JSON object with the sender's id, phone, name,
	  * avatar URLs, the given coordinates, text, type and place.
	  */
	 private void sendsos (String jid,String types,String placess,String longituded,String latituded,String textSend) throws IOException, JSONException {
			
		   Chat newchat = null;
			String voiceEncode=null;
			ChatManager chatManager = Constants.xmppConnection
					.getChatManager();
			newchat = chatManager.createChat(jid, null);

			// When a clip exists, the file is read again and embedded under "voice". Each
			// recipient therefore gets the clip twice: once in the voice message and once inside
			// this JSON.
			if (isVoice) {
				File datafiles = myRecord.getAudioFile();
				FileInputStream in = new FileInputStream(datafiles);
				BufferedInputStream bis = new BufferedInputStream(in);
				byte[] bs = new byte[bis.available()];
				bis.read(bs);
				bis.close();
				voiceEncode = Base64Utils.encodeToString(bs, false);
			}	
			
			JSONObject json = new JSONObject();
			if (voiceEncode != null) {
				json.put("voice", voiceEncode);
			}
			// The numeric user id is stored as an int preference and sent as a string; it is "0"
			// when the preference is missing.
			json.put("userid", String.valueOf(sp.getInt("XMPP_USERID", 0)));
			json.put("phone", sp.getString("XMPP_USERPHONE", ""));
			json.put("username", sp.getString("XMPP_USERNAME", ""));
			json.put("longitude",longituded+"");
			json.put("latitude", latituded+"");
			json.put("imgmaxurl", sp.getString("XMPP_IMGMAXURL", ""));
			json.put("imgsmallurl", sp.getString("XMPP_IMGSMALLURL", ""));
			json.put("text", textSend);
			json.put("type", types);
			json.put("place", placess);
			
			final Message message = new Message();
			message.setBody(json.toString());
			message.setProperty("messagetype", "sos");
			message.setProperty("tousername", sp.getString("XMPP_USERNAME", ""));
			message.setProperty("uid", sp.getString("XMPP_UID", ""));
			try {
				newchat.sendMessage(message);
			} catch (XMPPException e) {
				e.printStackTrace();
				throw new IOException(e.getMessage());
			}
		}
    
		
	@Override
	public void onClick(View br) { 
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.multiple_select);
		// Each value is added in the map's key-set iteration order.
		map =Constant.selectFriends;	
		Iterator itr= map.keySet().iterator(); 
		while(itr.hasNext()){ 
			String id1 = (String) itr.next();
			Conversation conversation = (Conversation)map.get(id1);
			mEditList.add(conversation);
		}  
		sp  = getSharedPreferences("client_preferences", Context.MODE_PRIVATE); 
		addressSp = getSharedPreferences("landname", Context.MODE_PRIVATE);
		// This placeholder is what the size > 1 check and the loop bound in sendComeVoice account
		// for.
		mEditList.add(mEditList.size(), new Conversation());
		// sp and addressSp must be assigned first, because InitView builds the address list from
		// addressSp and the send path reads sp.
		InitView();
	}

	private void InitView(){
			cometext_show=(TextView) this.findViewById(R.id.cometext_show);
			tittext=(TextView) this.findViewById(R.id.title_text);
			tittext.setText(titlename);
			myGridView = (GridView) this.findViewById(R.id.gridview);
			myGridView.setOnItemClickListener(new FriendConstantItemClickListener(this));
			adapter = new FriendConsAdapter(mEditList,this);
			myGridView .setAdapter(adapter); 
			
			// The saved addresses come from the "landname" preferences file.
			JsonMyLocationInfo json=new JsonMyLocationInfo(addressSp);
		    List<MyLocationInfo> address=json.list();
		    addressAdapter=new FriendAddressAdapter(address, this);
			myListview = (ListView) this.findViewById(R.id.listView1);
			myListview.setVisibility(View.VISIBLE);
			myListview.setAdapter(addressAdapter);
			myListview.setOnItemClickListener(new AddressItemClickListener(this));
			
		   
			
			comeVoiceButton=(Button) this.findViewById(R.id.comevoicebuttom);
			comeVoiceButton.setOnTouchListener(new VoiceRecordTouchListener(this));
			// These two views are looked up by raw numeric ids instead of R constants.
			firend_dele=(TextView) this.findViewById(2131362035);
			heard_dele=(Button) this.findViewById(2131362266);
			firend_dele.setOnClickListener(new DeleteToggleClickListener(this));

			comeVoiceSecond=(TextView) this.findViewById(R.id.comevoicesecond);
			
			// beginRecord, endRecord and both voice senders all use this recorder, so none of them
			// may run before InitView.
			myRecord = new MyAudioRecord(FriendConstantActivity.this);
			myRecord.setRecordListener(100, recordListener); 
		 myAnim=new MyAnim();
		 textsend=(TextView)findViewById(R.id.title_right_text);
		 textsend.setVisibility(View.VISIBLE);
		 textsend.setText(send);
		 textback=(TextView)findViewById(R.id.title_left_text);
		 textback.setVisibility(View.VISIBLE);
		 textback.setOnClickListener( new BackClickListener(this));	
		// Starts the whole send path through sendComeVoice.
		textsend.setOnClickListener(new  SendComeVoiceClickListener(this));
		 secondImage=(ImageView) this.findViewById(R.id.comevoicesecondimage);
		 voiceAllLayout = (LinearLayout) this.findViewById(R.id.comevoiceallayout);
		 voiceAllLayout.setOnClickListener(new  ComeVoicePlayListener(this));
			substance = (EditText) findViewById(R.id.et_substance);
			substance.setOnEditorActionListener(new SendTextEditorListener(this));
		keyboard=(Button) findViewById(R.id.keyboard_checkbox);
		keyboard.setOnClickListener(new ShowKeyboardClickListener(this));
		Speech_sound=(Button) findViewById(R.id.Speech_sound);
		Speech_sound.setOnClickListener(new ShowVoiceClickListener(this));
	}
	
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
			case 0:
				if(resultCode == 100 && data != null){
					tv_sel_address.setVisibility(View.INVISIBLE);					
				}
				break;
			 
			}
		}
		
		@Override
		protected  void onResume() {
			super.onResume();		 
		       // Starts page tracking under titlename; onPause ends the same page name.
		       StatService.onPageStart(this,titlename);

		}
		@Override
		protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this,titlename);
		}


}
