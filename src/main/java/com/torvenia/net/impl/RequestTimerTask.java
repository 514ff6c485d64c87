/*
 * On a Timer tick, this shows the loading dialog if both the task's flag and this instance's flag
 * allow it, then submits a RequestRunnable for the task's current request type to the shared
 * executor.
 */
package com.torvenia.net.impl;

import java.util.TimerTask;

final class RequestTimerTask extends TimerTask {

	final HttpTaskImpl task;
	private final boolean showProgress;
	
	RequestTimerTask(HttpTaskImpl task,boolean showProgress){
		this.task = task;
		this.showProgress=showProgress;
	}
	@Override
	public final void run() {
		try{
			if(task.isShow_progressDialog&&showProgress){
				task.showLoadingDialog();
			}
			HttpTaskImpl.executorService.submit(new RequestRunnable(task,task.requestType));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
