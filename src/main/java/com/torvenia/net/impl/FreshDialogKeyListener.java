/*
 * Any key event on the task's mFreshDialog dismisses it if it is showing and clears the reference
 * without resending; returning true consumes the key.
 */
package com.torvenia.net.impl;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class FreshDialogKeyListener implements DialogInterface.OnKeyListener {

	final HttpTaskImpl task;
	
	FreshDialogKeyListener(HttpTaskImpl task){
		this.task = task;
	}
	
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if(task.mFreshDialog!=null&&task.mFreshDialog.isShowing()){
			task.mFreshDialog.dismiss();
		}
		task.mFreshDialog = null;
		return true;
	}

}
