package com.torvenia.net.impl;

import android.os.Looper;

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
			Looper.prepare();
			if(task.isShow_progressDialog&&showProgress){
				task.showLoadingDialog();
			}
			HttpTaskImpl.executorService.submit(new RequestRunnable(task,task.requestType));
			Looper.loop();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
