/*
 * Stand-in for the SMS code SDK's SMSReceiver: reads incoming SMS (SMS_RECEIVED with PDUs) and
 * hands the code of a verification SMS ("验证码" followed by digits) to its listener.
 */
package cn.smssdk.gui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import cn.smssdk.SMSSDK;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSReceiver extends BroadcastReceiver {

	private static final Pattern CODE = Pattern.compile("验证码\\D*(\\d{4,})");

	private final SMSSDK.VerifyCodeReadListener listener;

	public SMSReceiver(SMSSDK.VerifyCodeReadListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Object[] pdus = (Object[]) intent.getExtras().get("pdus");
		for (Object pdu : pdus) {
			SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu, intent.getStringExtra("format"));
			Matcher m = CODE.matcher(sms.getMessageBody());
			if (m.find()) {
				listener.onReadVerifyCode(m.group(1));
			}
		}
	}
}
