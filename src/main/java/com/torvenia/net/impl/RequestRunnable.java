/*
 * Performs one HTTP exchange for an HttpTaskImpl on a worker thread and reports the outcome back
 * through the task. Request text is sent as a POST if present, otherwise postData bytes as a POST,
 * otherwise a GET. On status 200 the session headers are copied onto the task, and when a listener
 * is set, a body that parses as JSON is passed to chooseStatus. A non-200 status, an unparseable
 * body and any exception are reported through sendHandlerErr with the request type, and the
 * connection is disconnected in finally even when a catch has already done so.
 */
package com.torvenia.net.impl;

import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.json.JSONObject;

final class RequestRunnable implements Runnable {

	final HttpTaskImpl task;
	private int requestType;
	public RequestRunnable(HttpTaskImpl task,int requestType) {
		this.task = task;
		this.requestType=requestType;
	}

	public final void run(){
		HttpURLConnection urlConn = null;
		
		try {
			urlConn = task.urlConntion(task.getUrl());
			
			// 设置连接超时时间
			urlConn.setConnectTimeout(3000);
			// Request text takes precedence over postData, and only the postData branch sets an
			// explicit Content-Length.
			if(task.hasText(task.getRequestText())){
				urlConn.setRequestMethod("POST");
				urlConn.setRequestProperty("Content-type",
						"application/octest-stream");
				// outStream
				 task.outputStream(urlConn, task.getRequestText());
			
			}else if(task.postData!=null){
				urlConn.setRequestMethod("POST");
				urlConn.setRequestProperty("Content-type", "application/octest-stream");
				urlConn.setRequestProperty("Content-Length", String.valueOf(task.postData.length));
				task.outputStream(urlConn, task.postData);
				
			}else{
				urlConn.setRequestMethod("GET");
			}

			// 发开发判断返回码
			if (urlConn.getResponseCode() == 200) {
					// These fields are overwritten on every 200 response; getHeaderField returns
					// null for an absent header, so a missing header clears the earlier value.
					task.JSESSIONID = urlConn.getHeaderField("JSESSIONID");
					task.token = urlConn.getHeaderField("token");
					task.chk = urlConn.getHeaderField("chk");
					urlConn.getHeaderField("security");
					urlConn.getHeaderField("gzip");
					
					if(task.mListener!=null){
		            	 String str = task.inputStream(urlConn).toString();
		            	 try{
		            		 // only passes on responses that parse as JSON
		            		 new JSONObject(str);
		            		 task.chooseStatus(str,requestType);
		            	 }catch(Exception e){
		            		 task.sendHandlerErr(requestType,"服务器连接失败，请稍后再试！");
		            	 } 
					}
			}else {
				task.sendHandlerErr(requestType,"服务器异常");
			}

		} catch (SocketTimeoutException e) {
			task.sendHandlerErr(requestType,"服务器连接失败，请稍后再试！");
			try {
				task.disconnect(urlConn);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}catch (SocketException e) {
			task.sendHandlerErr(requestType,"服务器连接失败，请稍后再试！");
			try {
				task.disconnect(urlConn);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} catch (Exception e) {
			// Unexpected failures, unlike socket errors, close the loading dialog here and report
			// an empty message.
			task.closeLoadingDialog();
			try {
				task.disconnect(urlConn);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			e.printStackTrace();
			task.sendHandlerErr(requestType,"");
		} finally {
			try {
				task.disconnect(urlConn);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
