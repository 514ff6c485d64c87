/*
 * Copies an HTTP response body into a local file on its own thread. It adds to the shared task's
 * running byte total and reports through the task's handler. The info file is deleted and
 * completion is sent only when the final total equals task.fileLength; otherwise no final message
 * follows the loop. Any exception sends message 4, and the finally block releases the file, stream
 * and connection in every case.
 */
package com.alvovel.smalltool.utils;

import android.os.Message;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

/**
 * Streams task.url into task.file, sending progress as message 2, completion as message 3 and failure
 * as message 4, each with task.notification_id in arg2.
 */
final class DownloadThread extends Thread {
	
	final DownLoad task;
	
	DownloadThread(DownLoad task) {
		this.task=task;
	}

	@Override
	public void run() {
	        HttpURLConnection httpConnection = null;
	        InputStream is = null;
	        RandomAccessFile oSavedFile = null;
	        try {
	        	httpConnection =	(HttpURLConnection) task.url.openConnection();
	        	httpConnection.setConnectTimeout(5000);
	        	is = httpConnection.getInputStream();
	        	// Mode rwd writes file content to storage synchronously on each write, and a
	        	// freshly opened file is written from offset zero.
	        	oSavedFile = new RandomAccessFile(task.file, "rwd");
	        	byte[] buffer = new byte[1024];
	        	int len=0;
	        	while((len=is.read(buffer))!=-1){
	        		oSavedFile.write(buffer, 0, len);
	        		task.totalFinish=task.totalFinish+len;
	        		Message msg = task.handler.obtainMessage();
					msg.what = 2;
					// arg1 carries the cumulative count, so reads of 1024 and then 300 bytes
					// report 1024 and then 1324.
					msg.arg1=task.totalFinish;
					msg.arg2 = task.notification_id;
					task.handler.sendMessage(msg);
	        	}
	        	oSavedFile.close();
	        	if(task.fileLength == task.totalFinish){
		        	task.infoFile.delete();
		        	Message msg = task.handler.obtainMessage();
					msg.what = 3;
					msg.obj = task.file;
					msg.arg2 = task.notification_id;
					task.handler.sendMessage(msg);
	        	}
	        } catch (Exception e) {
	            e.printStackTrace();
	            task.handler.sendMessage(task.handler.obtainMessage(4, 0, task.notification_id));
	        } finally {
	        	closeQuietly(oSavedFile);
	        	closeQuietly(is);
	        	if (httpConnection != null) {
	        		httpConnection.disconnect();
	        	}
	        }
	}	

	/**
	 * Skips null and prints rather than throws an IOException, so the remaining cleanup steps
	 * still run.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
