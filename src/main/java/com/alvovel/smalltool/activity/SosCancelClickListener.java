/*
 * Closes the SOS dialog and then cancels the help request. Any exception from the cancellation is
 * printed rather than propagated.
 */
package com.alvovel.smalltool.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

// SOS取消
final class SosCancelClickListener implements OnClickListener {

	private final Dialog dialog;
	final MainActivity activity;
	SosCancelClickListener(MainActivity activity,Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();

		// 取消求救
		try {
			activity.doSosCancel();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
