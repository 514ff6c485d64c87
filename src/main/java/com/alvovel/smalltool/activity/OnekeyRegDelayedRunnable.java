/*
 * When run, schedules the activity's onekeyregRunnable on its handler to start 100 milliseconds
 * later.
 */
package com.alvovel.smalltool.activity;

final class OnekeyRegDelayedRunnable implements Runnable {
	final OnekeyRegClickListener listener;
	OnekeyRegDelayedRunnable(OnekeyRegClickListener l) {
		listener = l;
	}

	@Override
	public final void run() {
		// 发送信息请求: runnable (onekeyReg:一键注册，登录)
		listener.activity.handler.postDelayed(listener.activity.onekeyregRunnable, 100L);
	}
}
