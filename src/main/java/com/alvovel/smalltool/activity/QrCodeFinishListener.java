/*
 * Click handler that closes the MyQRCode activity it holds by calling finish on each click.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class QrCodeFinishListener implements OnClickListener {
	final MyQRCode code;

	QrCodeFinishListener(MyQRCode myQRCode) {
		code = myQRCode;
	}

	@Override
	public final void onClick(View v) {
		code.finish();
	}
}
