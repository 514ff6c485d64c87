/*
 * Small helpers: read a string from the application's manifest meta-data, and keep a bound or
 * not-bound flag in the default shared preferences.
 */
package com.baidu.push.receiver;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

/**
 * 百度推送的小工具：读清单中的 meta-data(api_key)，记住是否已绑定
 */
public class BDUtils {

	// 推送消息的日志，MyPushMessageReceiver 追加
	public static String logStringCache;

	/**
	 * 读 AndroidManifest.xml 中 application 的 meta-data，没有时为 null
	 */
	public static String getMetaValue(Context context, String metaKey) {
		String value = null;
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// A null metaData bundle, a missing key or an unknown package all end in a null
			// result.
			if (ai.metaData != null) {
				value = ai.metaData.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * onBind 成功时记为已绑定，解绑成功时记为未绑定
	 */
	public static boolean hasBind(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Only the stored string "ok" counts as bound; a flag that was never set gives false.
		return "ok".equals(sp.getString("bind_flag", ""));
	}

	public static void setBind(Context context, boolean flag) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// commit writes synchronously before returning.
		sp.edit().putString("bind_flag", flag ? "ok" : "not").commit();
	}
}
