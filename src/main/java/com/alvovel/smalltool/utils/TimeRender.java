/*
 * Formats the current time, or a time given as epoch-millisecond text, with fixed SimpleDateFormat
 * patterns. The device's default time zone is used, except for the UTC step inside parseDate.
 */
package com.alvovel.smalltool.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeRender {
	private static String timerPatter = "HH:mm:ss";
	private static String timerPatterMinutes = "HH:mm";
	private static String datePatter = "yyyy-MM-dd";
	private static String time = "yyyy-MM-dd'T'HH:mm:ss'Z'";
	/**
	 * Both getDate overloads share this field, and each call replaces it with a new formatter.
	 */
	private static SimpleDateFormat formatBuilder;

	public static String getCurrDate() {
		return getDate(datePatter);
	}

	public static String getCurrDateTime(String time1) {
		return getDate(time, time1);
	}

	public static String getCurrTime() {
		return getDate(timerPatter);
	}

	public static String getCurrTimeMinutesss() {
		return getDate(timerPatterMinutes);
	}

	public static String getDate(String datePatter) {
		formatBuilder = new SimpleDateFormat(datePatter);
		return formatBuilder.format(new Date());
	}

	public static String getDate(String datePatter, String time1) {
		formatBuilder = new SimpleDateFormat(datePatter);
		// time1 must be epoch milliseconds as decimal text, or parseLong throws
		// NumberFormatException.
		return formatBuilder.format(new Date(Long.parseLong(time1)));
	}

	/**
	 * 这是服务器解析日期代码 //这里是解析2013-03-03T13:40:45+0000,实际操作中先去掉日期中的 "Z"并把最后的时区变成"+0000"
	 */
	public static String parseDate(String str) throws ParseException {
		SimpleDateFormat utcFormat = new SimpleDateFormat(time);
		utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		String inputText = utcFormat.format(new Date(Long.parseLong(str))).replace("Z", "+00:00");
		SimpleDateFormat inputFormat = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ssZ");

		// Although the input text contains a ':' in time zone, it can not be
		// parsed
		// in Java 7 or earlier, see
		// http://docs.oracle.com/javase/7/docs/api/java/text/SimpleDateFormat.html#iso8601timezone

		try {
			// For str "0", the UTC text 1970-01-01T00:00:00+00:00 loses its colon at index 22 and
			// becomes +0000. The output is then printed in the device zone.
			inputText = inputText.substring(0, 22) + inputText.substring(23);
		} catch (IndexOutOfBoundsException e) {
			throw new ParseException("Invalid length", 0);
		}

		SimpleDateFormat outputFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String outputText = outputFormat.format(inputFormat.parse(inputText));
		return outputText;
	}
}
