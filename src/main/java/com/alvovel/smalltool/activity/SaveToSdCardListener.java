/*
 * Click handler that saves through save3SDcard when ExistSDCard reports a card, and otherwise
 * shows a toast that none was found. selectDialog is dismissed in both cases.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.alvovel.smalltool.utils.Tool;

final class SaveToSdCardListener implements OnClickListener {
	final MyQRCode code;

	SaveToSdCardListener(MyQRCode myQRCode) {
		code = myQRCode;
	}

	@Override
	public final void onClick(View v) {
		if (!code.ExistSDCard()) {
			Tool.toast(code.getApplicationContext(), "没有找到SD卡");
		} else {
			code.save3SDcard();
		}
		code.selectDialog.dismiss();
	}
}
