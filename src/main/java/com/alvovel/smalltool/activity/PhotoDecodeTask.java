/*
 * Runnable that dismisses the progress dialog, decodes the image at photo_path and posts the
 * outcome to mHandler. It sends what 300 with the decoded text, or 303 when decodeImage returns
 * null.
 */
package com.alvovel.smalltool.activity;

import android.os.Message;

import com.google.zxing.Result;

final class PhotoDecodeTask implements Runnable {
	final MipcaActivityCapture capture;

	PhotoDecodeTask(MipcaActivityCapture capture) {
		this.capture = capture;
	}

	public final void run() {
		capture.mProgress.dismiss();
		Result mResult = capture.decodeImage(capture.photo_path);
		if (mResult != null) {

			Message m = capture.mHandler.obtainMessage();
			m.what = 300;
			m.obj = mResult.getText();
			capture.mHandler.sendMessage(m);

		} else {
			Message m = capture.mHandler.obtainMessage();
			m.what = 303;
			capture.mHandler.sendMessage(m);
		}
	}
}
