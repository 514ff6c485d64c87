/*
 * Small static helpers: dp conversion and MD5 pass through to Utils and ImageUtil, while the
 * distance text, URL check and connectivity check are done here.
 */
package com.alvovel.smalltool.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alvovel.smalltool.utils.image.ImageUtil;

public class Util {

	public static int dip2px(Context context, float dpValue) {
		return Utils.dip2px(context, dpValue);
	}

	public static String md5(String val) {
		return ImageUtil.getMD5(val);
	}

	/** 两点距离(米), 取整后的文字 */
	public static String getDistance(double distance) {
		// Math.round rounds halves up, so 12.5 gives "13" and 12.4 gives "12".
		return String.valueOf(Math.round(distance));
	}

	/** 是否网络地址(语音消息的内容是本地文件名或网址) */
	public static boolean isHttp(String path) {
		return path.startsWith("http://") || path.startsWith("https://");
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null active network returns false.
		return info != null && info.isConnected();
	}
}
