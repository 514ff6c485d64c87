/*
 * Checks one precompiled pattern on each call; matches() must cover the whole string, so a prefix
 * or spaces make it fail.
 */
package com.alvovel.smalltool.utils;

import java.util.regex.Pattern;

public class UtilString {

	// 中国大陆手机号: 1 开头, 第二位 3-9, 共 11 位
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isPhoneNumberValid(String phone) {
		return PHONE.matcher(phone).matches();
	}
}
