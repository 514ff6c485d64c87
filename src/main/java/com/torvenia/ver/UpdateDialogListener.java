/*
 * Routes the update dialog's buttons back to SysUpdate. Each button dismisses the dialog first;
 * cancel then calls doCancelHandle and submit calls doSubmitHandle, with the url and type fixed
 * when the listener was built.
 */
package com.torvenia.ver;

import android.app.Dialog;

import com.torvenia.widget.dialog.CustomDialog;

final class UpdateDialogListener implements CustomDialog.OnCustomDialogClickListener {
	final SysUpdate update;
	private final  String url;
	private final  int type;
	UpdateDialogListener(SysUpdate update,String url,int type){
		this.update = update;
		this.url = url;
		this.type = type;
	}
	
	@Override
	public final void cancel(Dialog dialog) {

		dialog.dismiss();
		update.doCancelHandle(type);

	}

	@Override
	public final void submit(Dialog dialog) {
		dialog.dismiss();
		update.doSubmitHandle(url, type);

	}
	
}
