/*
 * Passes the navigation SDK's speech requests straight to BNTTSPlayer, returning its state and
 * play results unchanged; phone call start and end notifications do nothing.
 */
package com.alvovel.smalltool.activity;

import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.IBNTTSPlayerListener;

final class TtsPlayerListener implements IBNTTSPlayerListener {

	final BNavigatorActivity activity;

	TtsPlayerListener(BNavigatorActivity bnavigatoractivity) {
		activity = bnavigatoractivity;
	}

	public final int getTTSState() {
		return BNTTSPlayer.getTTSState();
	}

	public final void phoneCalling() {
	}

	public final void phoneHangUp() {
	}

	public final int playTTSText(String s, int i) {
		return BNTTSPlayer.playTTSText(s, i);
	}
}
