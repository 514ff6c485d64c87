/*
 * Receives the send and delivery broadcasts of the one-key SMS and reacts to the result code
 * carried by each broadcast. A successful send schedules the one-key request. A failed send or a
 * failed delivery hides the loading overlay and shows a toast. A successful delivery is only
 * logged.
 */
package com.alvovel.smalltool.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvovel.smalltool.utils.Tool;

/**
 *	个人：接收短信结果
 */
final class SmsResultReceiver extends BroadcastReceiver {
	final VerificationLoginActivity activity;
	
	SmsResultReceiver(VerificationLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		int resultCode = getResultCode();
		// Actions other than the two known ones match neither branch and are ignored.
		if (action.equals(VerificationLoginActivity.ACTION_SMS_SEND)) {
			// Any code other than RESULT_OK counts as failure in both branches.
			switch (resultCode) {
			case Activity.RESULT_OK:
				Tool.print("ACTION_SMS_SEND成功");
				// The one-key request is posted with a 100 millisecond delay once the send reports
				// success.
				activity.handler.postDelayed(activity.onekeyregRunnable, 100L);
				break;
			default:
				activity.loading_rl.setVisibility(View.GONE);
				Tool.print("信息发送失败!");
				Tool.toast(activity.getApplicationContext(), "信息发送失败!");
				break;
			}
		} else if (action.equals(VerificationLoginActivity.ACTION_SMS_DELIVERY)) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				Tool.print("ACTION_SMS_DELIVERY成功");
				break;
			default:
				activity.loading_rl.setVisibility(View.GONE);
				Tool.print("信息发送失败!");
				Tool.toast(activity.getApplicationContext(), "信息发送失败!");
				break;
			}
		}
	}
}
