/*
 * Every key event on the loading dialog closes it through the task, and returning true stops the
 * dialog from handling the key itself.
 */
package com.torvenia.net.impl;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LoadingKeyListener implements DialogInterface.OnKeyListener {
	
	final HttpTaskImpl task;
	
	LoadingKeyListener(HttpTaskImpl task){
		this.task = task;
	}
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		task.closeLoadingDialog();
		return true;
	}

}
