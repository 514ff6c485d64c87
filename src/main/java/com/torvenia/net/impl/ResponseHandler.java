/*
 * Delivers request results to the listener on the handler's thread and closes the loading dialog
 * first for every message. The request type comes from the bundle's "type" entry. What 200 passes
 * msg.obj to receiveSuccessfull and only logs anything the listener throws. What 201 passes the
 * bundle's "content" to receiveFailure. What 204 does the same but first shows mFreshDialog, and
 * only when content is non-empty.
 */
package com.torvenia.net.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

final class ResponseHandler extends Handler {
	final HttpTaskImpl task;
	public ResponseHandler(HttpTaskImpl task){
		this.task  =task; 
	}
	@Override
	public final void  handleMessage(Message msg){
		super.handleMessage(msg);
		task.closeLoadingDialog();
		Bundle b = msg.getData();
		int type = b.getInt("type");
		switch (msg.what) {
			case 200:
				if(task.mListener!=null){
					try{
						task.mListener.receiveSuccessfull((String)msg.obj,type);
					}catch(Exception e){
						Log.d(HttpTaskImpl.LOGTAG, "e.getMessage():"+e.getMessage());
						e.getMessage();
					}
				}
				break;
			case 201:
				if(task.mListener!=null){
					String s = b.getString("content");
					task.mListener.receiveFailure(type,s);
				}
				break;
			case 204:
				if(task.mListener!=null){
					String s = b.getString("content");
					if(!TextUtils.isEmpty(s)){
						task.showFreshDialog();
						task.mListener.receiveFailure(type,s);
					}
				}
				break;
		}
	}
}
