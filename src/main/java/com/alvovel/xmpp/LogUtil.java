/*
 * Builds a log tag as "travel_" plus the class's simple name, for example
 * "travel_NotificationReceiver".
 */
package com.alvovel.xmpp;

public class LogUtil {

	public static String makeLogTag(Class<?> cls) {
        return "travel_" + cls.getSimpleName();
    }
	
}
