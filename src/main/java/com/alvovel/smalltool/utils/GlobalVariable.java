/*
 * Stores and reads the user's id, phone and name, and reads a password, under fixed keys in one
 * private preferences file.
 */
package com.alvovel.smalltool.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前用户的身份信息, 存在 client_preferences 中
 */
public class GlobalVariable {

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
	}

	public static int getUserId(Context context) {
		// Returns 0 when no id has been stored.
		return getPrefs(context).getInt("XMPP_USERID", 0);
	}

	public static void setUserId(Context context, int userId) {
		// commit writes synchronously before returning, so a read right after it sees the new
		// value.
		getPrefs(context).edit().putInt("XMPP_USERID", userId).commit();
	}

	public static String getPhone(Context context) {
		// Returns an empty string when no phone is stored.
		return getPrefs(context).getString("XMPP_USERPHONE", "");
	}

	public static void setPhone(Context context, String phone) {
		getPrefs(context).edit().putString("XMPP_USERPHONE", phone).commit();
	}

	public static void setUserName(Context context, String userName) {
		getPrefs(context).edit().putString("XMPP_USERNAME", userName).commit();
	}

	public static String getPassword(Context context) {
		return getPrefs(context).getString("XMPP_PASSWORD", "");
	}
}
