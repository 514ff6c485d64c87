/*
 * Stand-in for the Baidu navigation SDK's TTS player: there is no speech engine, so it is
 * always idle and speaks nothing.
 */
package com.baidu.navisdk.comapi.tts;

public class BNTTSPlayer {

	public static void initPlayer() {
	}

	public static int getTTSState() {
		return 0;
	}

	public static int playTTSText(String text, int type) {
		return 0;
	}
}
