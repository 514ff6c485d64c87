/*
 * Click handler that starts MipcaActivityCapture from MyQRCode. It then dismisses selectDialog,
 * after the start request has been made.
 */
package com.alvovel.smalltool.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class OpenCaptureListener implements OnClickListener {
	final MyQRCode code;

	OpenCaptureListener(MyQRCode myQRCode) {
		code = myQRCode;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();  
        intent.setClass(code.getApplicationContext(), MipcaActivityCapture.class);
        code.startActivity(intent);
        code.selectDialog.dismiss();
	}
}
