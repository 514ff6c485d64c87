/*
 * Click handler that dismisses the selectDialog of the MyQRCode activity it holds, leaving the
 * activity open.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class DismissDialogListener implements OnClickListener {
	final MyQRCode code;

	DismissDialogListener(MyQRCode myQRCode) {
		code = myQRCode;
	}

	@Override
	public final void onClick(View v) {
		code.selectDialog.dismiss();
	}
}
