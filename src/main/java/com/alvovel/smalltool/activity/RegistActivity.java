/*
 * Registration form. On "register" it reads the nickname, password and phone number, and checks
 * them in isValid. If they are valid, it asks the user to confirm the number in a CustomDialog.
 * RegistDialogClickListener then goes on to the SMS code step. Errors appear in tv_regist_prompt
 * and are hidden after 2 seconds by promptRun, which is posted on the class's handler.
 */
package com.alvovel.smalltool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.UtilString;
import com.torvenia.widget.dialog.CustomDialog;

/**
 * 注册：填写昵称、密码和手机号，确认号码后到 VerificationLoginActivity 输入短信验证码完成注册
 */
public class RegistActivity extends BaseBaseActivity implements View.OnClickListener {

	//月年统计的页面标识
	public static final String PAGE_NAME = "注册";

	private EditText editUserName = null;
	private EditText editPassWord = null;
	private EditText editPhone = null;
	TextView tv_regist_prompt;
	String userName;
	String passWord;
	String phone;

	/**
	 * Runs promptRun on the main thread.
	 */
	Handler handler = new Handler();
	/** 提示显示 2 秒后隐藏 */
	private Runnable promptRun = new RegistHidePromptRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManagers.getActivityManage().addActivity(this);
		setContent(R.layout.activity_regist_layout);
		initUI();
	}

	private void initUI() {
		((TextView) findViewById(R.id.titlenametxt)).setText("注册");
		TextView back = (TextView) findViewById(R.id.btn_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		editUserName = (EditText) findViewById(R.id.regsit_edittext_username);
		editPassWord = (EditText) findViewById(R.id.regist_edittext_password);
		editPhone = (EditText) findViewById(R.id.regist_edittext_phonenumber);
		tv_regist_prompt = (TextView) findViewById(R.id.tv_regist_prompt);
		findViewById(R.id.regist_textbtn_regist).setOnClickListener(this);
		findViewById(R.id.rl_user_protocal).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			skip();
			break;
		case R.id.regist_textbtn_regist:
			// Leading and trailing spaces are dropped from the nickname and the phone number.
			userName = editUserName.getText().toString().trim();
			// Not trimmed, so spaces count toward the 6 to 16 characters.
			passWord = editPassWord.getText().toString();
			phone = editPhone.getText().toString().trim();
			if (isValid()) {
				// 确认后由 RegistDialogClickListener 带着三项到验证码页面
				new CustomDialog(this, new RegistDialogClickListener(this))
				.show("确认手机号码", "我们将发送验证码短信到这个号码", phone, 3, 5, "取消", "好", 0);
			}
			break;
		case R.id.rl_user_protocal:
			startActivity(new Intent(this, UserProtocalActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 昵称不能为空，手机号码要合法，密码 6 到 16 位；不合法时提示 2 秒
	 */
	private boolean isValid() {
		String str = null;
		// Checked in order: nickname, phone empty, phone format, password empty, password length.
		// Only the first failure is shown.
		if (userName.equals("")) {
			str = "昵称不能为空";
		} else if (phone.equals("")) {
			str = getResources().getString(R.string.login_verify_username);
		} else if (!UtilString.isPhoneNumberValid(phone)) {
			str = getResources().getString(R.string.login_verify_username_regular);
		} else if (passWord.equals("")) {
			str = getResources().getString(R.string.login_verify_password);
		} else if (!(passWord.length() >= 6 && passWord.length() <= 16)) {
			str = getResources().getString(R.string.login_verify_password_length);
		}
		if (str != null) {
			tv_regist_prompt.setText(str);
			tv_regist_prompt.setVisibility(View.VISIBLE);
			// Removing the pending hide first restarts the 2-second timer, so a quick second error
			// stays visible for its full time.
			handler.removeCallbacks(promptRun);
			handler.postDelayed(promptRun, 2 * 1000);
			return false;
		}
		return true;
	}

	private void skip() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard before finishing, so it does not stay open over the previous
		// page.
		imm.hideSoftInputFromWindow(editPhone.getWindowToken(), 0);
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
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, PAGE_NAME);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, PAGE_NAME);
	}
}
