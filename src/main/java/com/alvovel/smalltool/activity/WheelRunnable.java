package com.alvovel.smalltool.activity;

/**
 * 求救倒计时：从 progress(9) 起每秒震动一次并把剩余秒数交给 mHandler；数到 0 时发 0。
 * onPause 把 progress 设为 361，倒计时即停止。
 */
final class WheelRunnable implements Runnable {
	final WheelActivity activity;

	WheelRunnable(WheelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.running = true;
		while (activity.progress > 0 && activity.progress < 361) {
			if (!activity.isvibrator) {
				activity.vibrator.vibrate(activity.pattern, -1);
			}
			activity.mHandler.sendEmptyMessage(activity.progress);
			activity.progress--;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (activity.progress == 0) {
			activity.mHandler.sendEmptyMessage(0);
		}
		activity.running = false;
	}
}
