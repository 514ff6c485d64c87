package com.alvovel.smalltool.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 短信广播接收者
 */
public class VerificationLoginActivity$SmsReciver extends BroadcastReceiver{
	/**
	 * Holds the activity passed in; onReceive below only writes a debug log.
	 */
	final VerificationLoginActivity activity;
	
	public VerificationLoginActivity$SmsReciver(VerificationLoginActivity that){
		this.activity = that;
	}
	
	/**
	 * Logs each broadcast it receives and takes no further action.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(VerificationLoginActivity.LOGTAG, "接收到短信广播onReceive ");
	}
	
}
