/*
 * Click handler that closes the capture activity it was built with by calling finish on it.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class CaptureFinishListener implements OnClickListener {
	final MipcaActivityCapture capture;

	CaptureFinishListener(MipcaActivityCapture capture) {
		this.capture = capture;
	}

	public final void onClick(View paramView) {
		capture.finish();
	}
}
