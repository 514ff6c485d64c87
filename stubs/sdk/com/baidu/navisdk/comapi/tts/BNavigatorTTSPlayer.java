/*
 * Stand-in for the Baidu navigation SDK's navigator speech hook: keeps the player listener; the
 * stand-in navigator has no guidance to speak.
 */
package com.baidu.navisdk.comapi.tts;

public class BNavigatorTTSPlayer {

	private static IBNTTSPlayerListener listener;

	public static void setTTSPlayerListener(IBNTTSPlayerListener playerListener) {
		listener = playerListener;
	}
}
