/*
 * Finishes an activity after 5 minutes (300000 ms) without a call to onActivity; the timer starts
 * in the constructor, on the looper of the creating thread.
 */
package com.fenletro.app.zxing.decoding;

import android.app.Activity;
import android.os.Handler;

/**
 * 扫描页面5分钟没有扫到东西就关闭
 */
public final class InactivityTimer {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler();
	private final Runnable finishRunnable;

	public InactivityTimer(final Activity activity) {
		finishRunnable = new Runnable() {

			@Override
			public void run() {
				activity.finish();
			}
		};
		onActivity();
	}

	/**
	 * 有动静了，重新计时
	 */
	public void onActivity() {
		// Removing before posting leaves at most one pending finish.
		handler.removeCallbacks(finishRunnable);
		handler.postDelayed(finishRunnable, INACTIVITY_DELAY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(finishRunnable);
	}
}
