/*
 * Handles user sign-in with either a static password or an SMS verification code, switching
 * between the two by scrolling a HorizontalScrollView one screen width left or right. onClick is
 * the single entry point for every button: it validates the phone number and the active secret,
 * then either posts a login request through SendRequest or hands the code to the Mob SMS SDK.
 * Server replies return through the HttpListener callbacks; a successful type 1 reply is written
 * to the "client_preferences" store and GlobalVariable before the activity broadcasts and
 * finishes. The isStatic flag is the shared state that decides which field is read, which request
 * path is taken and which way the next switch scrolls.
 */
package com.alvovel.smalltool.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.gui.SMSReceiver;

import com.baidu.mobstat.StatService;
import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TravelApplication;
import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.GlobalVariable;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.UtilString;
import com.alvovel.xmpp.LogUtil;
import com.torvenia.net.HttpListener;
import com.torvenia.widget.dialog.CustomDialog;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity  extends BaseBaseActivity  implements View.OnClickListener,HttpListener{
	
	/**
	 * Tag built once from the class, for LogUtil-style logging.
	 */
	private final String LOGTAG = LogUtil.makeLogTag(LoginActivity.class);
	
	private EditText editPhone = null;//手机号码
	private EditText editPwd = null;	//登录密码
	private TextView txtLogin = null;	//登录按钮
	private TextView tv_login_switch = null; //切换登录方式按钮
	private TextView txtRegist = null;	//注册按钮
	private TextView take_phone = null; // 在验证码收不到时，拨打客服电话
	private SharedPreferences sharedPrefs = null;
	public static final int RESULTCODE_TOMAIN_FROMLOGIN = 101;//注销完，跳转到登陆页面是需要的RESULT标识
	
	/**
	 * Shared pool taken from the application object in onCreate, not created here.
	 */
	ThreadPoolExecutor threadPool = null;
	
	private DisplayMetrics dm;
	//屏幕宽度像素
	private int screenW = 0;
	//静态密码登录标识(false为登录页右滑；true为登录页左滑，默认true)
	private boolean isStatic = true;
	
	private HorizontalScrollView  hsv_switch_login;
	private LinearLayout ll_login_phone;
	private RelativeLayout rl_login_right;
	private LinearLayout ll_login_left;
	
	private String phoneNumber;
	private String passWord;
	private String verPsd;
	
	/**
	 * Main-thread handler that runs both promptRun (hides the prompt) and timerRun (the code
	 * countdown).
	 */
	Handler handler = new Handler();
	TextView tv_login_prompt;
	
	//月年统计的页面标识
    public static final String PAGE_NAME = "登录";
    
	//mob sdk
	SMSReceiver mSmsReceiver;
	TextView tv_sms;
	EditText login_ver_psd;
	/**
	 * Created lazily by initMob on the first switch to code login, and only unregistered in
	 * onDestroy when it is non-null.
	 */
	private EventHandler mEh;
	
	//是否启用自己的验证码平台
	private boolean mIsServiceSms = Constant.IsServiceSms;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with the shared activity manager; back and skip() remove it again before
		// finishing.
		ActivityManagers.getActivityManage().addActivity(this);
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Stored so each login pane can be made exactly one screen wide, which lets a scroll of
		// screenW move exactly one pane.
		screenW = dm.widthPixels;
		
		threadPool = ((TravelApplication)getApplication()).threadPool;
		setContent(R.layout.login);
		sharedPrefs = this.getSharedPreferences("client_preferences",
				Context.MODE_PRIVATE);
		initUI();
	}
	
	/**
	 * Only called from the switch branch while mEh is null, so the SDK is set up once and only if
	 * code login is ever used.
	 */
	private void initMob() {
		// 初始化短信SDK
		SMSSDK.initSDK(this, Constant.MOB_KEY, Constant.MOB_SECRET);
		mEh = new SmsEventHandler(this);
		SMSSDK.registerEventHandler(mEh); 
	}
	
	
	private void initUI() {
		take_phone = (TextView) findViewById(R.id.take_phone);
		take_phone.setText(Html.fromHtml("如长时间未收到短信验证码，<br />" +
				"请拨打:<u><font color='#8026c3'>13900000000</fonot></u>"));
		
		
		TextView title = (TextView) findViewById(R.id.title_text);
		title.setText("登录");
		
		View back = findViewById(R.id.back_btn);
		back.setVisibility(View.VISIBLE);
		editPhone = (EditText)findViewById(R.id.login_phone);
		editPwd = (EditText)findViewById(R.id.login_pwd);
		txtLogin = (TextView)findViewById(R.id.login);
		tv_login_switch = (TextView)findViewById(R.id.tv_login_switch);
		txtRegist = (TextView)findViewById(R.id.regist);
		tv_login_prompt = (TextView) findViewById(R.id.tv_login_prompt);
		//水平滑动装包登录
		ll_login_phone = (LinearLayout) findViewById(R.id.ll_login_phone);
		//水平tab
		hsv_switch_login = (HorizontalScrollView) findViewById(R.id.hsv_switch_login);
		//静态登录
		ll_login_left = (LinearLayout) findViewById(R.id.ll_login_left);
		//验证码登录
		rl_login_right = (RelativeLayout) findViewById(R.id.rl_login_right);
		//获取验证码
		tv_sms = (TextView) findViewById(R.id.tv_sms);
		login_ver_psd = (EditText) findViewById(R.id.login_ver_psd);
		
		
		// The same LayoutParams object is given to both panes, so each becomes screenW wide.
		ViewGroup.LayoutParams layoutParams = ll_login_left.getLayoutParams();
		layoutParams.width = screenW;
		ll_login_left.setLayoutParams(layoutParams);
		rl_login_right.setLayoutParams(layoutParams);
		
		//默认静态登录
		login_ver_psd.setEnabled(false);
		// Static login is the default (isStatic starts true), so the code field starts hidden and
		// disabled.
		login_ver_psd.setVisibility(View.GONE);
		
		txtLogin.setOnClickListener(this);
		tv_login_switch.setOnClickListener(this);
		txtRegist.setOnClickListener(this);
		back.setOnClickListener(this);
		tv_sms.setOnClickListener(this);
		take_phone.setOnClickListener(this);
	}

	public SharedPreferences getSharedPrefs() {
		return sharedPrefs;
	}

	@Override
	protected void onResume() {
		super.onResume();
		//月年统计
		StatService.onPageStart(this, PAGE_NAME);
	}

	@Override
	protected void onPause() {
		super.onPause();
		//月年统计
		StatService.onPageEnd(this, PAGE_NAME);
	}
	
	@Override
	public void onClick(View view) {
		// Read on every click before the switch, so sendRequest and sendCodeRequest always use the
		// number currently typed.
		phoneNumber = editPhone.getText().toString();
		Intent intent;
		switch (view.getId()) {
		case R.id.back_btn:
			ActivityManagers.getActivityManage().removeActivity(this);
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editPhone.getWindowToken(), 0);//强制隐藏键盘
			imm.hideSoftInputFromWindow(editPwd.getWindowToken(), 0);
			finish();
			break;	
		case R.id.login:
			
			//动态密码类型
			passWord = editPwd.getText().toString();
			verPsd = login_ver_psd.getText().toString();
			
			// Despite its name, this returns true only for a non-empty number that passes
			// UtilString.isPhoneNumberValid.
			if (isPhoneNumberEmpty(phoneNumber)) {
				boolean isValid;
				String password;
				if (isStatic) {
					isValid = isPassword(passWord);
					password = passWord;
				}else {
					isValid = isVerPassword(verPsd);
					password = verPsd;
				}
				
				if (isValid) {
					try {
						// Static passwords always go to the server; codes go there only when
						// mIsServiceSms is true, otherwise the Mob SDK checks the code and reports
						// through the registered event handler.
						if (isStatic || mIsServiceSms) {
							sendRequest(isStatic,password);
						}else {
							SMSSDK.submitVerificationCode("86", phoneNumber, login_ver_psd.getText().toString());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}			
			}
			break;
		case R.id.regist:
			intent = new Intent(this,RegistActivity.class);
			this.startActivity(intent);
			break;
		case R.id.take_phone:
			intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:13900000000"));
            startActivity(intent);
			break;
		case R.id.tv_login_switch:
			hsv_switch_login.setFocusable(true);
			hsv_switch_login.requestFocus();
			
			// The test uses the mode before the switch, because isStatic is flipped only at the
			// end of this case.
			if (isStatic) {
				//验证码验证
				if (mEh == null) {
					initMob();
				}
				
				tv_login_switch.setText("使用静态密码登录");
				login_ver_psd.setEnabled(true);
				login_ver_psd.setVisibility(View.VISIBLE);
				editPwd.setEnabled(false);
				tv_sms.setVisibility(View.VISIBLE);
				// Scrolling right by one screen width shows the code-login pane; the other branch
				// scrolls back to the left pane.
				hsv_switch_login.smoothScrollTo(screenW, 0);
			}else {
				tv_login_switch.setText("使用动态密码登录");
				login_ver_psd.setEnabled(false);
				login_ver_psd.setVisibility(View.GONE);
				tv_sms.setVisibility(View.INVISIBLE);
				editPwd.setEnabled(true);
				hsv_switch_login.smoothScrollTo(0 - screenW, 0);
			}
			
			isStatic = isStatic ? false : true;
			break;
		
		//点击验证码 -->手机号码验证成功后，弹出提示
		case R.id.tv_sms:
			// The confirm dialog opens only after the number passes validation, so an empty or
			// malformed number only shows the prompt.
			if (isPhoneNumberEmpty(editPhone.getText().toString())) {
				confirmPhoneNumber();
			}
			
			break;
		}
	}
	 //输入不能为空的情况
	private boolean isPhoneNumberEmpty(String phone) {
		boolean isValid = false;		
		if (phone == null || phone.equals("")) {
			String str = getResources().getString(R.string.login_verify_username);
			tv_login_prompt.setText(str);
			tv_login_prompt.setVisibility(View.VISIBLE);
			handler.postDelayed(promptRun, 2*1000);
		}else if (!UtilString.isPhoneNumberValid(phone)) {
			String str = getResources().getString(R.string.login_verify_username_regular);
			tv_login_prompt.setText(str);
			tv_login_prompt.setVisibility(View.VISIBLE);
			handler.postDelayed(promptRun, 2*1000);
		}else {
			isValid = true;
		}
		return isValid;
	}
	/**
	 * Accepts lengths 6 to 16 inclusive; for example "12345" (5 characters) fails with the length
	 * message, and "123456" passes.
	 */
	private boolean isPassword(String psd){
		boolean isValid = false;
		if (psd == null || psd.equals("")) {
			String str = getResources().getString(R.string.login_verify_password);
			tv_login_prompt.setText(str);
			tv_login_prompt.setVisibility(View.VISIBLE);
			handler.postDelayed(promptRun, 2*1000);
		}else if (!(psd.length()>=6 && psd.length()<=16)){
			String str = getResources().getString(R.string.login_verify_password_length);
			tv_login_prompt.setText(str);
			tv_login_prompt.setVisibility(View.VISIBLE);
			handler.postDelayed(promptRun, 2*1000);
		}else {
			isValid = true;
		} 
		return isValid;
	}
	
	/**
	 * The same pattern as isPassword, with a wider range of 4 to 16 characters, so a 4-digit code
	 * such as "1234" is accepted.
	 */
	private boolean isVerPassword(String psd){
		boolean isValid = false;
		if (psd == null || psd.equals("")) {
			String str = getResources().getString(R.string.register_verify_code_invalid);
			tv_login_prompt.setText(str);
			tv_login_prompt.setVisibility(View.VISIBLE);
			handler.postDelayed(promptRun, 2*1000);
		}else if (!(psd.length()>=4 && psd.length()<=16)){
			String str = getResources().getString(R.string.register_verify_code_length);
			tv_login_prompt.setText(str);
			tv_login_prompt.setVisibility(View.VISIBLE);
			handler.postDelayed(promptRun, 2*1000);
		}else {
			isValid = true;
		} 
		return isValid;
	}
	/**
	 * 
	 * @param staticType 静态类型
	 * @param pwd		密码或者验证码
	 */
	final void sendRequest(boolean staticType,String pwd) throws JSONException{
		// Request type 1 is the value receiveSuccessfull checks, and staticType maps to login mode
		// 1 (password) or 2 (code); coordinates and the address come from MapConstants, along with
		// stored channel and user ids.
		SendRequest.requestLogin(this, "client/user/login", 1, this, phoneNumber, pwd, 
				staticType ? 1 : 2,
				"".equals(MapConstants.locData.latitude) ? "" : MapConstants.locData.latitude + "", "".equals(MapConstants.locData.longitude) ? "" : MapConstants.locData.longitude + "",MapConstants.nowAddress,
				Tool.readAppchannelid(getApplicationContext()), Tool.readAppuserid(getApplicationContext()), true, true);
		Log.e("tag", "== URLPath.REQUEST_LOGINPATH=client/user/login");
		Log.e("tag", "== URLType.REQUEST_TYPE_LOGIN=1");
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters the SMS handler only if code login was ever opened.
		if(mEh!=null){
			SMSSDK.unregisterEventHandler(mEh);
		}
		if (mSmsReceiver != null) {
			unregisterReceiver(mSmsReceiver);
		}
		super.onDestroy();
	}
	
	/** 提示框，如果密码或该号码已经注册了，提示多少秒后隐藏 */
	Runnable promptRun = new Runnable() {
		
		@Override
		public void run() {
			tv_login_prompt.setVisibility(View.INVISIBLE);
			// Removing the runnable also drops any copies of it that are still queued: if prompts
			// were posted at 0 s and 1 s, the prompt hides at 2 s and the second hide is
			// cancelled.
			handler.removeCallbacks(promptRun);
		}
	};
	
	@Override
	public void receiveFailure(int type, String result) {
			// Starts with the raw body, so if JSON parsing or the "msg" lookup fails, the catch
			// block shows the raw text instead.
			String content = result;
			try {
				JSONObject obj = new JSONObject(result);
				content = obj.getString("msg");
				tv_login_prompt.setText(content);
				tv_login_prompt.setVisibility(View.VISIBLE);
				handler.postDelayed(promptRun, 2*1000);
			} catch (Exception e) {
				//如果请求失败
				tv_login_prompt.setText(content);
				tv_login_prompt.setVisibility(View.VISIBLE);
				handler.postDelayed(promptRun, 2*1000);
			}
	}

	@Override
	public void receiveSuccessfull(String result, int type) throws JSONException {
		JSONObject obj = new JSONObject(result);
		if(type == 1){
			// The field "use" equal to 1 means the login was refused; any other value is treated
			// as success.
			int check = obj.getInt("use");
			if(check==1){
					//登录失败，显示服务器返回的提示
					String msg = obj.getString("msg");
					tv_login_prompt.setText(msg);
					tv_login_prompt.setVisibility(View.VISIBLE);
					handler.postDelayed(promptRun, 2*1000);
			}else {
				//登录成功，保存用户信息
				SharedPreferences.Editor editor = getSharedPrefs().edit();
				editor.putString("XMPP_IS_LOGIN", "XMPP_LOGIN");
				editor.putString("", "2000");
				editor.putString("XMPP_USERNAME_JID", obj.getString( "jid"));
				editor.putString("XMPP_USERNAME", obj.getString("username"));
				editor.putString("XMPP_UID", obj.getString("phone"));
				editor.putString("XMPP_PASSWORD", obj.getString("password"));
				editor.putString("XMPP_USERPHONE", obj.getString("phone"));
				editor.putInt("XMPP_USERID", obj.getInt("userid"));
				editor.putString("XMPP_IMGMAXURL", obj.getString("imgmaxurl"));
				editor.putString("XMPP_IMGSMALLURL", obj.getString("imgsmallurl"));
				editor.putString("XMPP_USER_LATITUDE", String.valueOf(MapConstants.locData.latitude));
				editor.putString("XMPP_USER_LONGITUDE", String.valueOf(MapConstants.locData.longitude));
				Tool.saveSharetext(getApplicationContext(), obj.getString("sharetext"));
				// commit() writes synchronously, so the stored login data is in place before
				// skip() broadcasts and finishes.
				editor.commit();
				
				GlobalVariable.setUserName(this, obj.getString("username"));
				GlobalVariable.setUserId(this, obj.getInt("userid"));
				GlobalVariable.setPhone(this, obj.getString("phone"));
				skip();
			}
			
		}
	}
	
	/** 发送验证码请求 */
	final void sendCodeRequest(){
		// The Mob SDK sends the SMS itself; otherwise the server gets request type 9 with the
		// device id prefixed by "zny_".
		if (!mIsServiceSms) {
			SMSSDK.getVerificationCode("86", phoneNumber);
		}else {
			
			try {
				SendRequest.requestAuthPhone(this, "client/user/validate", 9, this, phoneNumber, "zny_" + Tool.getDeviceId(getApplicationContext()).trim(), false);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/** 验证码倒计时，每秒刷新一次 */
	Runnable timerRun = new Runnable() {
		public void run() {
			update();
		}
	};
	
	/**
	 * Seconds left in the resend countdown; the instance initializer sets it to 60 and update()
	 * resets it to 60 when it reaches zero.
	 */
	int time;
	{
		time = 60;
	}
	
	/**
	 * Each tick shows the remaining seconds, keeps tv_sms unclickable and schedules the next tick
	 * 1 s later. Starting from 60 it shows 60s down to 1s, and the 61st call restores the button
	 * text and makes it clickable again. removeCallbacks before postDelayed keeps at most one tick
	 * queued.
	 */
	final void update() {
		if(time > 0){
			tv_sms.setClickable(false);
			handler.removeCallbacks(timerRun);
			tv_sms.setBackgroundColor(Color.TRANSPARENT);
			tv_sms.setText(time + "s");
			tv_sms.setBackgroundResource(R.drawable.login);
			handler.postDelayed(timerRun, 1 * 1000);
			time--;
		}else{
			handler.removeCallbacks(timerRun);
			//初始化时间
			time = 60;
			tv_sms.setText("重新获取验证码");
			tv_sms.setBackgroundResource(R.drawable.login);
			tv_sms.setClickable(true);
		}
	}
	
	
	private void confirmPhoneNumber() {
		// The dialog shows the typed number for confirmation; its listener is given this activity.
		new CustomDialog(this, new SmsCodeDialogListener(this))
		.show("确认手机号码", "我们将发送验证码短信到这个号码", editPhone.getText()
				.toString(), 3, 5, "取消", "好", 0);
	}
	
	private void skip(){
		// Sends the login broadcast before removing this activity from the manager and finishing,
		// so the app learns the user is signed in.
		sendBroadcast(new Intent("org.androidpn.client.prompt_LOGIN"));
		ActivityManagers.getActivityManage().removeActivity(this);
		finish();
	}
	
}
