/*
 * Click handler that asks MyQRCode to show its dialog through showDialog on every click.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class QrCodeShowDialogListener implements OnClickListener {
	final MyQRCode code;

	QrCodeShowDialogListener(MyQRCode myQRCode) {
		code = myQRCode;
	}

	@Override
	public final void onClick(View v) {
		code.showDialog();
	}
}
