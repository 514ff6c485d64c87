/*
 * Runs the phone verification screen used for login and registration. onCreate reads the intent
 * extras, starts a 60-second countdown on the get-code button and requests a code. The code comes
 * through SMSSDK or through a server request, depending on mIsServiceSms. Server replies come back
 * through receiveSuccessfull, keyed by transaction id (1, 3, 10, 12). A login reply is written to
 * the "client_preferences" store by initLoginInfo, which then requests the friend list (3). That
 * reply saves the conversations and calls skip, which closes every managed activity except the
 * main one. One-key registration sends an SMS containing the device id and polls the onekeyreg
 * request while onekeyregTime counts down.
 */
package com.alvovel.smalltool.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.gui.SMSReceiver;

import com.baidu.mobstat.StatService;
import com.alvovel.data.ClientResolve;
import com.alvovel.db.domain.Conversation;
import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.dao.SessionDao;
import com.alvovel.smalltool.dao.impl.SessionDaoImpl;
import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.xmpp.LogUtil;
import com.torvenia.app.LoaderAppSms.OnLoaderSms;
import com.torvenia.net.HttpListener;
import com.torvenia.widget.dialog.CustomDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import android.content.BroadcastReceiver;
import android.util.Log;

/**
 *@Description:验证登陆界面
 */
public class VerificationLoginActivity extends BaseBaseActivity implements OnLoaderSms,HttpListener{

	/*----------------------短信通知-----------------------*/
	static final String LOGTAG = LogUtil.makeLogTag(VerificationLoginActivity.class);
	/**
	 * Custom actions for the send and delivery PendingIntents in sendSMS; registBroadCastReciver
	 * filters on the same strings, so both places must stay in step.
	 */
	static String ACTION_SMS_SEND = "lab.example.sms.send";
	static String ACTION_SMS_DELIVERY = "lab.example.sms.delivery";
	
	/**
	 * Unregistered in onDestroy only when non-null.
	 */
	SMSReceiver mSmsReceiver;
	/* ---------------------------------------------------- */
	
	private static String ACTION_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
	
	//页面名称
	private static final String PAGE_NAME  = "验证登录";
	//短信服务器地址
	private static final String SMSADDRESS = "10690000000000";
	//记录是否登陆判断来源
	private String isLogin = null;
	//获取验证码
	private TextView authNumber = null;
	//获取文本数字
	private TextView txtPhoneNumber = null;
	//倒计时
	private int time = 60;
	//一键注册执行发短信发起次数
	private int onekeyregTime = 3;
	//定时任务Handler
	final Handler handler = new Handler();
	/**
	 * Taken from the "userName" and "pwd" extras and forwarded to the register and one-key
	 * requests.
	 */
	private String userName;
	/**
	 * When a reply has use == 1, initLoginInfo stores this locally entered password instead of one
	 * from the server.
	 */
	private String passWord;
	/**
	 * Taken from the "phone" extra; it is the number the code is requested for and submitted with.
	 */
	String phoneNumber;
	/**
	 * Refreshed from the input box on each submit before the register request is built.
	 */
	String validation;
	/**
	 * Registered in initMob and unregistered in onDestroy; it receives SMSSDK results.
	 */
	private EventHandler mEh;
	
	EditText editValidation = null;
	//保存配置信息到文件里
	private SharedPreferences sharedPrefs = null;
	/**
	 * From the "type" extra. In a one-key reply with use 0, type 1 logs in directly, type 2 asks
	 * through a dialog first, and any other value does nothing.
	 */
	int intentType;
	/**
	 * Overlay shown while a request is pending. It is hidden by update at the end of the
	 * countdown, by skip, or by a one-key failure.
	 */
	RelativeLayout loading_rl;
	private LinearLayout loading_ll;
	TextView loading_title;
	TextView tv_ver_prompt;
	private TextView call_phone;
	/**
	 * Lets the "already registered" dialog appear only once per instance; onDestroy sets it back
	 * to true.
	 */
	boolean dialogIsShow = true;
	String pageName = "登录验证";
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private SmsResultReceiver smsReciver;
	/**
	 * Selects the server path (true) or the SMSSDK path (false) in sendRequest and on submit. When
	 * false, the register request sends the fixed code "000000".
	 */
	private boolean mIsServiceSms = Constant.IsServiceSms;//是否true后台短信服务发送短信
	//按钮时间更新界面变化线程
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			update();
		}
	};
	
	/**
	 * Each run performs one onekeyregUpdateRequest step; that method reposts this runnable until
	 * the counter runs out.
	 */
	Runnable onekeyregRunnable = new Runnable() {
		@Override
		public void run() {
			onekeyregUpdateRequest();
		}
	};
	
	//获取验证码监听事件
	private View.OnClickListener onClickGetAuthListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			loading_title.setText("正在动态获取验证码");
			loading_rl.setVisibility(View.VISIBLE);
			//用户主动获取验证码计时器
			handler.removeCallbacks(runnable);
			// Removing first keeps a single countdown chain, so the seconds do not tick twice as
			// fast; the zero delay makes update show "60s" at once.
			handler.postDelayed(runnable, 0);	
			//发送获取验证码请求
			sendRequest();
		}
	};
	
	/**
	 * Hides the error prompt; receiveFailure posts it two seconds after showing a message.
	 */
	private Runnable promptRun = new Runnable() {
		
		@Override
		public void run() {
			tv_ver_prompt.setVisibility(View.GONE);
		}
	};
	
	//注册文本提交监听事件
	private View.OnClickListener onClickSubmitListener = new View.OnClickListener() {		
		@Override
		public void onClick(View view) {
			try {
				// Server path: isvalidation toasts and blocks on blank input; otherwise a register
				// request (id 10) is sent. SMSSDK path: the trimmed code is submitted with country
				// code "86", and the result reaches VerificationSmsEventHandler.
				if(mIsServiceSms){
					validation = editValidation.getText().toString();
					if(isvalidation(editValidation, "验证号码不能为空!")){
						loading_title.setText("验证信息正在核对中...");
						loading_rl.setVisibility(View.VISIBLE);
						sendRequestRegist();					
					}
				}else{
					if(!TextUtils.isEmpty(editValidation.getText().toString().trim())){
						loading_title.setText("验证信息正在核对中...");
						loading_rl.setVisibility(View.VISIBLE);
						SMSSDK.submitVerificationCode("86", phoneNumber, editValidation.getText().toString().trim());
					}else{
						Toast.makeText(VerificationLoginActivity.this, "验证号码不能为空", Toast.LENGTH_SHORT).show();
					}
				}				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	//一键注册点击发送短信监听事件
	private View.OnClickListener onClickSendSms = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				// Resets the one-key retry budget to three before each new attempt.
				onekeyregTime = 3;
				loading_title.setText("正在获取一键注册验证码");
				loading_rl.setVisibility(View.VISIBLE);
				sendSMS();
				// Below API 18, the system SMS composer is also opened, prefilled with the same
				// body and address that sendSMS uses.
				if(Build.VERSION.SDK_INT < 18){
					Intent sendIntent = new Intent(Intent.ACTION_VIEW); 
		        	sendIntent.putExtra("address", SMSADDRESS);
		        	sendIntent.putExtra("sms_body", "zny_" + (Tool.getDeviceId(getApplicationContext())).trim() + "_直接发送短信以验证手机号，1小时内发送有效【找你丫】"); 
		        	sendIntent.setType("vnd.android-dir/mms-sms");
		        	startActivityForResult(sendIntent,1000);
				}	        	
			} catch (Exception e) {
				e.printStackTrace();
			}		
		}
	};
	//返回监听事件
	private View.OnClickListener onClickBackListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Takes this activity out of the ActivityManagers list before finishing, the same as
			// the back key does in onKeyDown.
			ActivityManagers.getActivityManage().removeActivity(VerificationLoginActivity.this);
			finish();
		}
	}; 
	
	//初始化数据
	private void initData(Intent intent){
		
		// Each extra is read only when present, so a missing key leaves the field at its default.
		// Setting txtPhoneNumber relies on initWithView having run first, which onCreate ensures.
		if(intent.getExtras().containsKey("userName")){
			userName = intent.getStringExtra("userName");
		}
		if(intent.getExtras().containsKey("pwd")){
			passWord = intent.getStringExtra("pwd");
		}
		if(intent.getExtras().containsKey("phone")){
			phoneNumber = intent.getStringExtra("phone");
			txtPhoneNumber.setText(phoneNumber);
		}
		if(intent.getExtras().containsKey("login")){
			isLogin = intent.getStringExtra("login");
		}
		if(intent.getExtras().containsKey("type")){
			intentType = intent.getIntExtra("type", 0);
		}
		initMob();
	}
	
	private void initMob(){
		// Initialises SMSSDK with the key pair from Constant, then registers the handler that
		// receives its code and submit results.
		SMSSDK.initSDK(this, Constant.MOB_KEY, Constant.MOB_SECRET);
		mEh = new VerificationSmsEventHandler(this);
		SMSSDK.registerEventHandler(mEh);
	}
	
	//初始化绑定控件
	private void initWithView(){
		TextView region = (TextView) findViewById(R.id.titlebar_center_tv);
		region.setText(getResources().getString(R.string.login_text2));
		
		View btnBack = findViewById(R.id.login_back_btn);
		btnBack.setVisibility(View.VISIBLE);
		tv_ver_prompt = (TextView)findViewById(R.id.login_verification_tv_prompt);
		call_phone = (TextView)findViewById(R.id.login_verification_call_phone);
		// Shows the fallback hint as HTML; tapping it starts ACTION_CALL to the same number.
		call_phone.setText(Html.fromHtml("如长时间未收到短信验证码，<br />请拨打:<u><font color='#8026c3'>12300000000</fonot></u>"));
		call_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
		        Intent callPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "12300000000"));  
		        startActivity(callPhone);  
			}
		});
		//获取文本数字
		txtPhoneNumber = (TextView)findViewById(R.id.login_verification_phonenum);
		authNumber = (TextView)findViewById(R.id.login_verification_txt_authnumber);
		//加载区域
		loading_rl = (RelativeLayout)findViewById(R.id.login_register_clickLoading_layout);
		// Drawable alpha runs from 0 to 255, so 100 and 170 leave the overlay and its inner box
		// partly transparent.
		loading_rl.getBackground().setAlpha(100);
		loading_ll = (LinearLayout)findViewById(R.id.login_register_clickLoading_layout_ll);
		loading_ll.getBackground().setAlpha(170);
		loading_title = (TextView)findViewById(R.id.login_register_loading_title);
		authNumber.setOnClickListener(onClickGetAuthListener);
		
		TextView submitInput = (TextView) findViewById(R.id.login_verification_btn);
		editValidation = (EditText) findViewById(R.id.login_verification_edit_authnumber);
		//监听事件
		submitInput.setOnClickListener(onClickSubmitListener);
		findViewById(R.id.login_verification_onekey).setOnClickListener(onClickSendSms);
		btnBack.setOnClickListener(onClickBackListener);
	}
	
	//验证数据
	final boolean isvalidation(View v,String text){
		// Returns false and shows the given toast when the view is null or its trimmed text is
		// empty; any non-null view is treated as an EditText.
		if(v==null||((EditText)v).getText().toString().trim().equals("")){
			showToast(text);
			return false;
		}
		return true;
	}
	
	//按钮时间更新界面变化
	final void update() {
		// time starts at 60. Each call shows "60s", "59s" and so on, then decrements. After "1s"
		// is shown time is 0, so the next call, one second later, re-enables the button, restores
		// 60 and hides the overlay.
		if (time <= 0) {			
			authNumber.setClickable(true);
			authNumber.setText("重新获取验证码");
			authNumber.setBackgroundResource(R.drawable.box_bk_orange);
			handler.removeCallbacks(runnable);
			time = 60;
			loading_rl.setVisibility(View.GONE);
		} else {			
			authNumber.setClickable(false);
			authNumber.setText(time + "s");
			authNumber.setBackgroundColor(0x00000000);
			authNumber.setBackgroundResource(R.drawable.box_bk_orange);
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
			time--;
		}
	}
	
	final void onekeyregUpdateRequest(){
		// Starting from 3, three calls each send an onekeyreg request, wait six seconds and
		// repost; the fourth call hides the overlay, stops the chain and resets the counter to 3.
		if(onekeyregTime <= 0){
			loading_rl.setVisibility(View.GONE);
			handler.removeCallbacks(onekeyregRunnable);
			onekeyregTime = 3;
		}else{
			try {
				sendRequestCode();
				Thread.sleep(6000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			handler.removeCallbacks(onekeyregRunnable);
			handler.postDelayed(onekeyregRunnable, 0);
			onekeyregTime --;
		}
	}
	
	final void sendSMS(){
		// The body is "zny_" plus the trimmed device id plus a fixed sentence. Above 70
		// characters, the single-part limit for UCS-2 SMS, it is divided and each part is sent
		// with the same PendingIntents.
		String message = "zny_" + (Tool.getDeviceId(getApplicationContext())).trim() + "_直接发送短信以验证手机号，1小时内发送有效【找你丫】";
		SmsManager smsMgr = SmsManager.getDefault();  // SmsManager.getDefault(); 获取短信对象。
		PendingIntent sentIntent = PendingIntent.getBroadcast(VerificationLoginActivity.this, 0, new Intent(ACTION_SMS_SEND), 0);
		PendingIntent deliverIntent = PendingIntent.getBroadcast(VerificationLoginActivity.this, 0, new Intent(ACTION_SMS_DELIVERY), 0);
		
		if(message.trim().toString().length()>70){
			ArrayList<String> msgs = smsMgr.divideMessage(message.trim().toString());
			for(String msg : msgs){
				smsMgr.sendTextMessage(SMSADDRESS.trim(), null, msg, sentIntent, deliverIntent); // 把短信发送出去。
			}
		}else{
			smsMgr.sendTextMessage(SMSADDRESS.trim(), null, message, sentIntent, deliverIntent); // 把短信发送出去。
		}
	}
	
	final void sendRequestRegist() throws JSONException{
		validation = editValidation.getText().toString();
		// Transaction id 10. The typed code is sent only in server mode; location comes from
		// MapConstants.locData and nowAddress.
		SendRequest.requestRegist(this, "client/user/register", 10, this, userName, passWord, phoneNumber ,mIsServiceSms ? validation : "000000" , 
				"" + MapConstants.locData.latitude, "" + MapConstants.locData.longitude, MapConstants.nowAddress ,true);
	}
	
	private void sendRequestCode() throws JSONException{
		// Transaction id 12. It identifies the device with the same "zny_" plus device id prefix
		// that sendSMS puts at the start of the message.
		SendRequest.requestLoginCode(this, "client/user/onekeyreg",12, this,userName,passWord, "zny_" + (Tool.getDeviceId(getApplicationContext())).trim(), "" + MapConstants.locData.latitude , "" + MapConstants.locData.longitude, true);
	}
	
	final void sendRequest(){
		// Server mode uses transaction id 9, which has no case in receiveSuccessfull. Only a
		// failure, through receiveFailure, changes the screen.
		if (!mIsServiceSms) {
			SMSSDK.getVerificationCode("86", phoneNumber);
		} else {
			try {
				SendRequest.requestAuthPhone(this, "client/user/validate", 9, this, phoneNumber, "zny_" + (Tool.getDeviceId(getApplicationContext())).trim() ,false);
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
		}
	}
	
	private void alreadyRegist(JSONObject jsonObject,int use, boolean couldTerminate){
		// When true, a confirm dialog carrying the reply and use is shown, but only while
		// dialogIsShow allows it. When false, the login data is stored and skip runs even if
		// storing throws.
		if(couldTerminate) {
			CustomDialog custom = new CustomDialog(this,new LoginDialogClickListener(this, jsonObject, use));
			if(dialogIsShow){
				custom.show("<img src=\"2130837691\" />"+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "提示", "该手机号码已经注册,是否直接登录","", 3,5, "取消", "好", 0);
				dialogIsShow = false;
			}
		}else{
			try {
				initLoginInfo(jsonObject, use);
			} catch (Exception e) {
				e.printStackTrace();
			}
			skip();
		}
	}
	
	private void isRegist(JSONObject jsonObject,int use,boolean couldTerminate) throws JSONException{
		// use 1 logs in at once with the typed password; any other value, including the default
		// -1, goes through alreadyRegist.
		if(use == 1){
			initLoginInfo(jsonObject, use);
			skip();
		}else{
			alreadyRegist(jsonObject, use, couldTerminate);
		}
	}
	
	private void isLoginRegist(JSONObject jsonObject,int use) throws JSONException{
		// Transaction 1: use 1 opens a dialog offering registration; any other value stores the
		// login data.
		if(use == 1){
			CustomDialog custom = new CustomDialog(this,new VerificationRegistDialogClickListener(this));
			custom.show("提示", "该手机号未注册,请注册","", 3,5, "取消", "注册", 0);
		}else{
			initLoginInfo(jsonObject, use);
		}
	}
	
	final void skip(){
		// Hides the overlay and the soft keyboard, then closes all managed activities except one
		// before finishing this one.
		loading_rl.setVisibility(View.GONE);
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		ActivityManagers.getActivityManage().removeAllActivityExceptOne(VerificationLoginActivity.class, MainActivity.class.getName());
		finish();
	}
	
	final void initLoginInfo(JSONObject jsonObject, int use) throws JSONException{
		// Each getString and getInt throws if its key is missing. That happens before commit, so a
		// partial reply saves nothing, although saveSharetext may already have run.
		SharedPreferences.Editor editor = getSharedPrefs().edit();
		//保存xmpp、百度等配置信息、登陆成功记录返回信息
		editor.putString("XMPP_IS_LOGIN", "XMPP_LOGIN");
		editor.putString("XMPP_USERNAME_JID", jsonObject.getString("jid"));
		editor.putString("XMPP_USERNAME", jsonObject.getString("username"));
		// The password comes from local input when use is 1 and from the server reply otherwise.
		if(use == 1){
			editor.putString("XMPP_PASSWORD", passWord);
		}else{
			editor.putString("XMPP_PASSWORD", jsonObject.getString("password"));
		}
		editor.putString("XMPP_USERPHONE", jsonObject.getString("phone"));
		// XMPP_UID is stored with the phone value, the same as XMPP_USERPHONE.
		editor.putString("XMPP_UID", jsonObject.getString("phone"));
		editor.putInt("XMPP_USERID", jsonObject.getInt("userid"));
		editor.putString("XMPP_IMGMAXURL", jsonObject.getString("imgmaxurl"));
		editor.putString("XMPP_IMGSMALLURL", jsonObject.getString("imgsmallurl"));
		//保存本次的位置信息
		editor.putString("XMPP_USER_LATITUDE", String.valueOf(MapConstants.locData.latitude));
		editor.putString("XMPP_USER_LONGITUDE", String.valueOf(MapConstants.locData.longitude));
		//保存分享文本
		Tool.saveSharetext(getApplicationContext(), jsonObject.getString("sharetext"));
		editor.commit();
		// Runs after commit, because requestFriendsList reads XMPP_USERID back from the same
		// preferences.
		requestFriendsList();
	}
	
	  /**
	   * 获取本地配置信息
	   */
	public SharedPreferences getSharedPrefs() {
		// Stays null until onCreate calls setSharedPrefs.
		return sharedPrefs;
	}

	private void requestFriendsList() throws JSONException{
		SharedPreferences prefs = getSharedPrefs();
		// Falls back to user id 0 when none is stored; the request uses transaction id 3.
		String userid = String.valueOf(prefs.getInt("XMPP_USERID", 0));
		String userLongitude = String.valueOf(MapConstants.locData.longitude);
		SendRequest.requestLeftData(this, "client/leftdata", 3, this, userid, String.valueOf(MapConstants.locData.latitude), userLongitude, false);
	}
	
	public void setSharedPrefs(SharedPreferences sharedPrefs) {
		this.sharedPrefs = sharedPrefs;
	}
	
	@Override
	public void receiveFailure(int transactionId, String info) {
		try {
			// Expects a JSON body with "msg" and shows it for two seconds. If parsing fails, the
			// raw text is shown as a toast instead.
			String msg = new JSONObject(info).getString("msg");
			tv_ver_prompt.setText(msg);
			tv_ver_prompt.setVisibility(View.VISIBLE);
			handler.postDelayed(promptRun, 2000);
		} catch (Exception e) {
			e.printStackTrace();
			showToast(info);
		}	
	}

	@Override
	public void receiveSuccessfull(String info, int transactionId)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(info);
		// use stays at -1 when the key is absent or null.
		int use = -1;
		if(!jsonObject.isNull("use")){
			use = jsonObject.getInt("use");
		}
		switch (transactionId) {
		case 1:
			isLoginRegist(jsonObject, use);
			break;
		
		case 3:
			// Marks each resolved conversation as "normal" and upserts it by lid and uid. An SQL
			// error on one item is logged and the loop continues; skip runs afterwards.
			ClientResolve clientResolve = new ClientResolve();
			List<Conversation> list = clientResolve.resolveFriendList(VerificationLoginActivity.this, getSharedPrefs(), info);
			SessionDao sessionDao = new SessionDaoImpl(VerificationLoginActivity.this);
			for(Conversation cv : list){
				cv.setFlag("normal");
				try {
					sessionDao.createOrUpdate(cv.getLid(), cv.getUid(), cv);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			skip();
			break;
		case 10:
			isRegist(jsonObject, use, true);
			break;
		case 12://一键注册
			// getString throws if "msg" is missing. A non-empty msg stops the retry chain and
			// clears the input, then branches on use.
			if(!TextUtils.isEmpty(jsonObject.getString("msg"))){
				handler.removeCallbacks(onekeyregRunnable);
				onekeyregTime = 3;
				editValidation.setText("");
				switch(jsonObject.getInt("use")){
				case 0:
					switch(intentType){
					case 1:
						// With use 0, isRegist always takes the alreadyRegist branch; false logs
						// in directly and true asks first.
						isRegist(jsonObject, use, false);
						break;
					case 2:
						isRegist(jsonObject, use, true);
						break;
					default:
						break;
					}
					break;
				case 1:
					Tool.toast(getApplicationContext(), "手动获取验证码失败!");
					onekeyregTime = 3;
					loading_rl.setVisibility(View.GONE);
					break;
				default:
					break;
				}
			}else{
				// An empty msg reports failure only once the counter has reached 0; otherwise the
				// retry chain keeps running.
				if(onekeyregTime == 0){
					loading_rl.setVisibility(View.GONE);
					Tool.toast(getApplicationContext(), "手动获取验证码失败!");
					handler.removeCallbacks(onekeyregRunnable);
					onekeyregTime = 3;
				}
			}
			break;
		}
	}
	//弹出窗口
	private void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}
	/*---------------------------------------生命周期-----------------------------------------*/
	//页面创建
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: preferences before anything reads them, the layout before views are
		// looked up, views before initData writes the phone text, and initData before sendRequest
		// uses phoneNumber.
		ActivityManagers.getActivityManage().addActivity(VerificationLoginActivity.this);
		setSharedPrefs(this.getSharedPreferences("client_preferences", Context.MODE_PRIVATE));
		setContent(R.layout.verification_login);
		//初始化数据
		initWithView();
		initData(getIntent());
		handler.post(runnable);
		sendRequest();	
		registBroadCastReciver();
	}
	
  @Override
  protected void onDestroy(){
	// Unregisters the SMSSDK handler and drops every pending runnable (countdown, retries,
	// prompt), so none of them runs against this finished activity.
	if (mEh != null) SMSSDK.unregisterEventHandler(mEh);
	if (mSmsReceiver != null) unregisterReceiver(mSmsReceiver);
	handler.removeCallbacksAndMessages(null);
	super.onDestroy();
	unRegistBroadCastReciver();
	loading_rl.setVisibility(View.GONE);
	dialogIsShow = true;
  }
  
  //返回键响应方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key behaves like the title-bar back button.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			ActivityManagers.getActivityManage().removeActivity(VerificationLoginActivity.this);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Page end here pairs with the page start in onResume under the same PAGE_NAME.
		StatService.onPageEnd(this, PAGE_NAME);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, PAGE_NAME);
	}

	@Override
	public void onLoadFinished(String resolvePhoneNumber) {
	}
	
	private void registBroadCastReciver(){
		// The filter covers the two custom send and delivery actions plus the system SMS_RECEIVED
		// action.
		smsReciver = new SmsResultReceiver(VerificationLoginActivity.this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_SMS_SEND);
		filter.addAction(ACTION_SMS_DELIVERY);
		filter.addAction(ACTION_SMS_RECEIVED);
		registerReceiver(smsReciver, filter);
	}
	
	private void unRegistBroadCastReciver(){
		unregisterReceiver(smsReciver);
	}

	/**
	 * 短信广播接收者
	 */
	public static class SmsReciver extends BroadcastReceiver{
		final VerificationLoginActivity activity;

		public SmsReciver(VerificationLoginActivity that){
			this.activity = that;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d(VerificationLoginActivity.LOGTAG, "接收到短信广播onReceive ");
		}

	}
}
