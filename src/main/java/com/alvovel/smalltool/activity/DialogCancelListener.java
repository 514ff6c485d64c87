/*
 * Closes the given exit dialog on the "cancel" tap and changes nothing else.
 */
package com.alvovel.smalltool.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 退出对话框"取消"：只关闭对话框
 */
final class DialogCancelListener implements View.OnClickListener {
	final MainHomeActivity activity;
	private final Dialog dialog;

	DialogCancelListener(MainHomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
