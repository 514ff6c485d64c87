/*
 * Converts dp to pixels; adding 0.5 before the int cast rounds, so 3dp at density 1.5 gives 5
 * rather than 4.
 */
package com.alvovel.smalltool.utils;

import android.content.Context;

public class Utils {

	/** dp 换算成像素 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
