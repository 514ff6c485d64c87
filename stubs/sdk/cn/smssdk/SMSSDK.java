/*
 * Stand-in for the SMS code SDK (SMSSDK): there is no SMS gateway. getVerificationCode makes a
 * random four-digit code for the number, remembers it, tells the event handlers, and then lets
 * the code arrive as an incoming SMS does (an SMS_RECEIVED broadcast with a GSM PDU, which the
 * app's SMSReceiver reads). submitVerificationCode accepts the number's latest code alone.
 * Everything runs on the main thread a moment after the call.
 */
package cn.smssdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

public class SMSSDK {

	public static final int RESULT_COMPLETE = -1;
	public static final int RESULT_ERROR = 0;
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

	/** The number the code SMS comes from. */
	private static final String SENDER = "106900000000";

	private static final Handler HANDLER = new Handler(Looper.getMainLooper());
	private static final Random RANDOM = new Random();
	private static final List<EventHandler> handlers = new ArrayList<EventHandler>();
	private static final Map<String, String> codes = new HashMap<String, String>();
	private static Context context;

	public static void initSDK(Context ctx, String appkey, String appSecret) {
		context = ctx.getApplicationContext();
	}

	public static void registerEventHandler(EventHandler handler) {
		handlers.add(handler);
	}

	public static void unregisterEventHandler(EventHandler handler) {
		handlers.remove(handler);
	}

	private static void afterEvent(int event, int result, Object data) {
		for (EventHandler handler : new ArrayList<EventHandler>(handlers)) {
			handler.afterEvent(event, result, data);
		}
	}

	public static void getVerificationCode(String country, String phone) {
		final String code = String.format("%04d", RANDOM.nextInt(10000));
		codes.put(country + phone, code);
		HANDLER.post(new Runnable() {
			@Override
			public void run() {
				afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
				Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
				sms.putExtra("pdus", new Object[] { deliverPdu(SENDER, "您的验证码是" + code + "，请勿告诉他人。") });
				sms.putExtra("format", "3gpp");
				context.sendBroadcast(sms);
			}
		});
	}

	public static void submitVerificationCode(String country, String phone, String code) {
		final boolean right = code != null && code.equals(codes.get(country + phone));
		HANDLER.post(new Runnable() {
			@Override
			public void run() {
				if (right) {
					afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
				} else {
					afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable(error()));
				}
			}
		});
	}

	private static String error() {
		try {
			return new JSONObject().put("status", 468).put("description", "验证码错误").toString();
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A GSM SMS-DELIVER PDU (3GPP TS 23.040) of the text in UCS-2, from the given number, stamped
	 * now (UTC).
	 */
	private static byte[] deliverPdu(String from, String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0); // no service centre address
		pdu.write(0x04); // SMS-DELIVER, no more messages
		pdu.write(from.length());
		pdu.write(0x81); // unknown numbering, ISDN plan
		for (int i = 0; i < from.length(); i += 2) {
			int low = from.charAt(i) - '0';
			int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
			pdu.write(high << 4 | low);
		}
		pdu.write(0); // protocol identifier
		pdu.write(0x08); // UCS-2
		Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		int[] stamp = { now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1,
				now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY),
				now.get(Calendar.MINUTE), now.get(Calendar.SECOND), 0 };
		for (int v : stamp) {
			pdu.write((v % 10) << 4 | v / 10);
		}
		byte[] data = text.getBytes(StandardCharsets.UTF_16BE);
		pdu.write(data.length);
		pdu.write(data, 0, data.length);
		return pdu.toByteArray();
	}

	public interface VerifyCodeReadListener {

		void onReadVerifyCode(String code);
	}
}
