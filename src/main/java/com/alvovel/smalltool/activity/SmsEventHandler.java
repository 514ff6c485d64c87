/*
 * Reacts to SMS SDK events. A confirmed code submission triggers the login request on the UI
 * thread. A sent code registers a receiver that fills in the code from the incoming SMS. A failure
 * shows the error message as a toast.
 */
package com.alvovel.smalltool.activity;

import android.content.IntentFilter;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.gui.SMSReceiver;

// 短信验证SDK事件回调
final class SmsEventHandler extends EventHandler {

	final LoginActivity activity;

	SmsEventHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterEvent(int event, int result, Object data) {
		// Only RESULT_COMPLETE counts as success; any other result treats data as a Throwable.
		if (result == SMSSDK.RESULT_COMPLETE) {
			if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
				// Posting through runOnUiThread keeps view work on the main thread, whichever
				// thread delivers the event.
				activity.runOnUiThread(new SendRequestRunnable(this));
			} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE && activity.mSmsReceiver == null) {
				// 注册短信接收器，自动读取验证码
				activity.mSmsReceiver = new SMSReceiver(new AutoFillCodeListener(this));
				IntentFilter filter = new IntentFilter(
						"android.provider.Telephony.SMS_RECEIVED");
				activity.registerReceiver(activity.mSmsReceiver, filter);
			}
		} else {
			
			String message = ((Throwable) data).getMessage();
			activity.runOnUiThread(new ToastMessageRunnable(this,message));
		}
	}
}
