/*
 * On the exit dialog's "confirm" tap, closes the dialog, finishes every page registered with
 * ActivityManagers, and then finishes the home page.
 */
package com.alvovel.smalltool.activity;

import android.app.Dialog;
import android.view.View;

import com.alvovel.smalltool.utils.ActivityManagers;

/**
 * 退出对话框"确定"：关闭所有页面
 */
final class DialogConfirmListener implements View.OnClickListener {
	final MainHomeActivity activity;
	private final Dialog dialog;

	DialogConfirmListener(MainHomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		// Finishes every page tracked by ActivityManagers. The home page is finished explicitly as
		// well.
		ActivityManagers.getActivityManage().removeAllActivity();
		activity.finish();
	}
}
