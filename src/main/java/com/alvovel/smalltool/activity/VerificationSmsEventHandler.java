/*
 * Reacts to SMS SDK results for the verification screen. A completed code submission triggers the
 * registration request, and a completed code request starts listening for the incoming code SMS.
 * Any failure shows an error toast. View work goes through runOnUiThread so it runs on the UI
 * thread.
 */
package com.alvovel.smalltool.activity;

import android.content.IntentFilter;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.gui.SMSReceiver;

import org.json.JSONException;
import org.json.JSONObject;

final class VerificationSmsEventHandler extends EventHandler {
	final VerificationLoginActivity activity;

	VerificationSmsEventHandler(VerificationLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterEvent(int event, int result, Object data) {
		if (result == SMSSDK.RESULT_COMPLETE) { // RESULT_COMPLETE:表示操作成功
			if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
				activity.runOnUiThread(new SmsRegistRunnable(this));
			} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
				// The receiver is registered at most once, and later code requests reuse it.
				if (activity.mSmsReceiver == null) {
					activity.mSmsReceiver = new SMSReceiver(new SmsVerifyCodeReadListener(this));
					IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
					activity.registerReceiver(activity.mSmsReceiver, intentFilter);
				}
			}
		} else {
			Throwable throwable = (Throwable) data;

			String message = throwable.getMessage();
			String description = null;
			try {
				JSONObject object = new JSONObject(message);
				// optString returns an empty string for a missing key, so the default below
				// applies only when the message is not valid JSON.
				description = object.optString("description");
			} catch (JSONException je) {
				je.printStackTrace();
			}
			if (description == null) {
				description = "验证码错误";
			}
			activity.runOnUiThread(new SmsToastRunnable(this, description));
		}
	}

}
