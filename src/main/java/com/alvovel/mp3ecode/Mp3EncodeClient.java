package com.alvovel.mp3ecode;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Mp3EncodeClient {
	private BlockingQueue recordQueue = new LinkedBlockingQueue();
	private RecordingThread recordingThread;
	private Mp3EncodeThread mp3EncodeThread;
	/**
	 * The no-argument Handler binds to the Looper of the thread constructing the client, so that
	 * thread needs one.
	 */
	private Handler handler = new EncodeEventHandler(this);
	private String path; //原始文件，也就是文件读写的路径     
	private Context context;
	public Mp3EncodeClient(String path,Context context){
		this.path = path;
		this.context = context;
	}
		
	public void start(){
		try {
			// Drops PCM left from an earlier session before the new threads share the queue.
			recordQueue.clear();
			recordingThread = new RecordingThread(handler,recordQueue);
			recordingThread.start();
			
			mp3EncodeThread = new Mp3EncodeThread(handler,recordQueue,path);
			mp3EncodeThread.start();			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Raises the stop flags and returns once the encoder has finished the file. Must follow
	 * start(), since both thread fields stay null until then.
	 */
	public void stop(){
		recordingThread.stopRecording();
		mp3EncodeThread.stopMp3Encode();
	}
}
