/*
 * Click handler that forwards each click to the static MipcaActivityCapture.openAlbum, passing the
 * capture activity it holds.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class CaptureOpenListener implements OnClickListener {
	final MipcaActivityCapture capture;

	CaptureOpenListener(MipcaActivityCapture capture) {
		this.capture = capture;
	}

	public final void onClick(View paramView) {
		MipcaActivityCapture.openAlbum(capture);
	}
}
