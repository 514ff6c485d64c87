/*
 * Stand-in for the Baidu mobile statistics SDK: page views are not recorded or sent anywhere.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void onPageStart(Context context, String pageName) {
	}

	public static void onPageEnd(Context context, String pageName) {
	}
}
