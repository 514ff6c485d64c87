/*
 * Shows the four-image limit toast when it receives message code 0; it ignores any other message
 * code.
 */
package com.alvovel.smalltool.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// 超出可选图片数量时的提示
final class MaxSelectHandler extends Handler {
	final ImageGridActivity activity;

	MaxSelectHandler(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, "最多选择4张图片", 400).show();
			break;
		}
	}
}
