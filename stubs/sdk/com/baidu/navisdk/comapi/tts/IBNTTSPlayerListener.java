/*
 * Stand-in for the Baidu navigation SDK's TTS listener, through which the navigator speaks.
 */
package com.baidu.navisdk.comapi.tts;

public interface IBNTTSPlayerListener {

	int getTTSState();

	void phoneCalling();

	void phoneHangUp();

	int playTTSText(String text, int type);
}
