package com.alvovel.smalltool.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 显示倒计时的秒数；到 0 时停止转动，换成"拨打110 / 取消"
 */
final class WheelHandler extends Handler {
	final WheelActivity activity;

	WheelHandler(WheelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what > 0) {
			activity.pw_two.setText(String.valueOf(msg.what));
		} else {
			activity.pw_two.stopSpinning();
			activity.pw_two.setText("sos");
			activity.oneRelative.setVisibility(View.GONE);
			activity.twoRelative.setVisibility(View.VISIBLE);
		}
	}
}
