/*
 * Handles the outcome of decoding a picture on the handler's looper. Message 300 carries decoded
 * text; the part after a question mark is sent as a friend id in an add-friend request for the
 * current user. Message 303, and text that cannot be used, only show a toast, and any other code
 * is ignored.
 */
package com.alvovel.smalltool.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alvovel.smalltool.utils.GlobalVariable;
import com.alvovel.smalltool.utils.SendRequest;

final class CaptureResultHandler extends Handler {
	final MipcaActivityCapture capture;

	CaptureResultHandler(MipcaActivityCapture capture) {
		this.capture = capture;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 300:
			String url = (String) msg.obj;
			if (!TextUtils.isEmpty(url)) {
				if (url.contains("?")) {
					// split takes a regex, so the ? is bracketed to match it literally. "x?123"
					// gives ["x","123"] and fId "123", while "x?" gives only ["x"] because
					// trailing empty parts are dropped, so it ends in the format-error toast.
					String[] split = url.split("[?]");
					if (split.length >= 2) {

						String fId = split[1];
						
						// If the request call throws, the exception is only printed and the user
						// sees nothing.
						try {
							SendRequest.requestAddFriend(
									capture, "client/adddelfriend",
									5, capture,
									GlobalVariable.getUserId(capture
											.getApplicationContext())
											+ "", fId
											+ "", "", 1, true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Toast.makeText(capture,
								"很抱歉,获取的数据格式错误!", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(capture,
							"很抱歉,获取的数据格式错误!", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(capture, "很抱歉,没有扫到数据!",
						Toast.LENGTH_SHORT).show();
			}

			break;

		case 303:
			Toast.makeText(capture, "很抱歉,没有扫到数据!",
					Toast.LENGTH_SHORT).show();

			break;
		}
	}
}
