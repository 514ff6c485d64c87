/*
 * Static helpers for message and conversation times, round and rounded-corner bitmaps, a short
 * Toast, a device id, and small values kept in SharedPreferences. All the time methods go through
 * toDate, which accepts either the stored "yyyy-MM-dd HH:mm:ss" text or a millisecond count.
 * Preference values are split between the per-login "client_preferences" store and the default
 * per-device store. isFirstRun(Context) must run before setIsFirstRun, because it fills the static
 * appContext that the setter writes through.
 */
package com.alvovel.smalltool.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.alvovel.smalltool.utils.image.ImageUtil;
import com.alvovel.xmpp.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用工具: 时间格式, 圆角图片, 提示, 设备号, 本地保存的分享文字/百度推送id/首次运行标记
 */
public class Tool {
	private static final String LOGTAG = LogUtil.makeLogTag(Tool.class);

	/** 消息与会话记录的时间格式, 按字符串排序即按时间排序 */
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	// 首次运行标记: 0 未看过引导页, 1 已看过
	private static int isFirstRun = 0;
	/**
	 * Application Context saved by isFirstRun(Context); it stays null until then.
	 */
	private static Context appContext;

	public static void print(String msg) {
		Log.d(LOGTAG, msg);
	}

	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static String getMD5(String val) {
		return ImageUtil.getMD5(val);
	}

	/**
	 * 设备号: 手机的 IMEI, 取不到时用 ANDROID_ID
	 */
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			id = tm.getDeviceId();
		} catch (SecurityException e) {
			// Android 10 起普通应用不能读 IMEI
			Log.w(LOGTAG, "getDeviceId: " + e.getMessage());
		}
		// Reached both when the telephony call returned null and when it threw, so both cases end
		// with ANDROID_ID.
		if (id == null) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id;
	}

	/** 会话列表中的时间: 今天 "HH:mm", 昨天 "昨天 HH:mm", 更早 "yyyy-MM-dd" */
	public static String formatDateTime(String time) {
		Date date = toDate(time);
		// The record's day uses the same "yyyy-MM-dd" layout as getTimes(), so a plain string
		// equals decides whether it is today.
		String day = new SimpleDateFormat("yyyy-MM-dd").format(date);
		if (day.equals(getTimes())) {
			return new SimpleDateFormat("HH:mm").format(date);
		}
		// Yesterday is the calendar day of the instant exactly 24 hours before now; anything that
		// is neither today nor that day, including a future time, returns only the date.
		String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L));
		if (day.equals(yesterday)) {
			return "昨天 " + new SimpleDateFormat("HH:mm").format(date);
		}
		return day;
	}

	/** 当前时间的毫秒数, 用来生成消息id */
	public static String getTime() {
		// Two calls in the same millisecond return the same string.
		return String.valueOf(System.currentTimeMillis());
	}

	/** 消息时间距1970年的分钟数, 聊天列表据此判断两条消息是否相隔5分钟以上 */
	public static String getTime(String time) {
		// Integer division drops the seconds: a stored value of "600000" ms gives 10. Two messages
		// are five minutes apart when their results differ by 5.
		return String.valueOf(toDate(time).getTime() / 60000L);
	}

	/** 当前时间 "yyyy-MM-dd HH:mm:ss", 存入消息与会话记录 */
	public static String getTime3() {
		// Uses DATE_TIME so that toDate can parse the stored text back.
		return TimeRender.getDate(DATE_TIME);
	}

	/** 消息时间 "yyyy-MM-dd HH:mm", 显示非今天的消息 */
	public static String getTime3(String time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(toDate(time));
	}

	/** 消息时间 "HH:mm", 显示今天的消息 */
	public static String getTime4(String time) {
		return new SimpleDateFormat("HH:mm").format(toDate(time));
	}

	/** 今天的日期 "yyyy-MM-dd" */
	public static String getTimes() {
		return TimeRender.getCurrDate();
	}

	/** 消息的日期 "yyyy-MM-dd" */
	public static String getTimes(String time) {
		return new SimpleDateFormat("yyyy-MM-dd").format(toDate(time));
	}

	/**
	 * 记录的时间是 "yyyy-MM-dd HH:mm:ss", 会话没有时间时传入的是毫秒数
	 */
	private static Date toDate(String time) {
		try {
			// Builds a new formatter on each call because SimpleDateFormat is not thread-safe and
			// these helpers are static.
			return new SimpleDateFormat(DATE_TIME).parse(time);
		} catch (ParseException e) {
			// Only text that does not parse as a date reaches this line; if it is not a number
			// either, Long.parseLong throws NumberFormatException to the caller.
			return new Date(Long.parseLong(time));
		}
	}

	/** 数字换成字母(0->a ... 9->j), 其它字符不变 */
	public static String numToLetter(String input) {
		StringBuilder sb = new StringBuilder();
		for (char c : input.toCharArray()) {
			if (c >= '0' && c <= '9') {
				// Adds the digit's value to 'a', so "307" becomes "dah".
				sb.append((char) ('a' + (c - '0')));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** 圆形头像: 取中间的正方形画成圆 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		// The square's side is the shorter edge, and the offsets center it: a 200x100 bitmap gives
		// size 100, left 50, top 0.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// SRC_IN keeps the source bitmap only where the circle was already drawn, so pixels
		// outside the circle stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		return output;
	}

	/** 圆角图片, pixels 为四个角的半径 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		// The output keeps the input size; ARGB_8888 lets the cut-away corners be transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// pixels is used as both the x and y radius, so each corner is a circular arc.
		canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	// 分享文字随登录保存在 client_preferences, 退出登录时一同清除
	private static SharedPreferences getClientPrefs(Context context) {
		return context.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
	}

	// 推送id与首次运行标记属于本机, 存在默认的 SharedPreferences, 退出登录不清除
	private static SharedPreferences getDevicePrefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static void saveSharetext(Context context, String text) {
		// commit writes synchronously, and its boolean result is ignored.
		getClientPrefs(context).edit().putString("sharetext", text).commit();
	}

	public static String readSharetext(Context context) {
		return getClientPrefs(context).getString("sharetext", "");
	}

	public static void saveBaiduPushMessage(Context context, Long channelId, Long userId) {
		// channelId and userId are unboxed for putLong, so a null argument throws
		// NullPointerException.
		getDevicePrefs(context).edit().putLong("appchannelid", channelId).putLong("appuserid", userId).commit();
	}

	public static long readAppchannelid(Context context) {
		// Returns 0 when nothing has been saved; readAppuserid below does the same.
		return getDevicePrefs(context).getLong("appchannelid", 0);
	}

	public static long readAppuserid(Context context) {
		return getDevicePrefs(context).getLong("appuserid", 0);
	}

	/** 应用启动时读出首次运行标记 */
	public static void isFirstRun(Context context) {
		// Keeps the application Context rather than the caller's, so the static field does not
		// hold on to an Activity.
		appContext = context.getApplicationContext();
		// The default 0 applies on a fresh install, when nothing has been stored.
		isFirstRun = getDevicePrefs(appContext).getInt("isfirstrun", 0);
	}

	public static int getIsFirstRun() {
		return isFirstRun;
	}

	public static void setIsFirstRun(int value) {
		// Updates the cached value and the stored one; appContext must already be set by
		// isFirstRun(Context).
		isFirstRun = value;
		getDevicePrefs(appContext).edit().putInt("isfirstrun", value).commit();
	}
}
