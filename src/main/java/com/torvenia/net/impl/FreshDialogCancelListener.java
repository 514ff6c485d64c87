/*
 * When the task's mFreshDialog is cancelled, this dismisses it if it is still showing, clears the
 * task's reference, then resends the request.
 */
package com.torvenia.net.impl;

import android.content.DialogInterface;

final class FreshDialogCancelListener implements DialogInterface.OnCancelListener {
	final HttpTaskImpl task;
	
	FreshDialogCancelListener(HttpTaskImpl task){
		this.task = task;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if(task.mFreshDialog!=null&&task.mFreshDialog.isShowing()){
			task.mFreshDialog.dismiss();
		}
		task.mFreshDialog = null;
		task.send();
	}

}
