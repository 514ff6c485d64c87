/*
 * On a click, this dismisses and clears the task's mFreshDialog only if it is showing, then always
 * resends the request through task.send().
 */
package com.torvenia.net.impl;

import android.view.View;

final class FreshDialogClickListener implements View.OnClickListener {
	
	final HttpTaskImpl task;
	
	FreshDialogClickListener(HttpTaskImpl task){
		this.task = task;
	}
	
	@Override
	public final void onClick(View v) {
		if(task.mFreshDialog!=null&&task.mFreshDialog.isShowing()){
			task.mFreshDialog.dismiss();
		    task.mFreshDialog = null;
		}
		task.send();
	}

}
