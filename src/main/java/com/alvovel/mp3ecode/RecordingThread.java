/*
 * Records 8 kHz mono 16-bit PCM from the microphone on its own thread and adds each read as a new
 * short[] to the queue it is given. The loop runs until another thread calls stopRecording(),
 * which sets the volatile flag. Progress reaches the handler as codes 1 (started), 2 (stopped), 3
 * (not initialized), 4 (exception) and 5 (released).
 */
package com.alvovel.mp3ecode;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import java.util.concurrent.BlockingQueue;

public class RecordingThread extends Thread {
	private static int FREQUENCY = 8000; // 录音的采样频率
	private static int CHANNEL = AudioFormat.CHANNEL_IN_MONO; // 录音的声道，单声道
	private static int ENCODING = AudioFormat.ENCODING_PCM_16BIT; // 量化的精度
	/**
	 * This is the platform minimum for this format, and it sizes both the AudioRecord buffer and
	 * the array that each read fills.
	 */
	private static int bufferSize = AudioRecord.getMinBufferSize(FREQUENCY,
			CHANNEL, ENCODING);
	private volatile boolean setToStopped = false;
	private BlockingQueue recordQueue;
	private Handler handler;

	public RecordingThread(Handler handler, BlockingQueue remainQueue) {
		this.handler = handler;
		this.recordQueue = remainQueue;
	}
	
	@Override  
    public void run() {  
        AudioRecord recorder = null;  
        try { 
			short[] buffer = new short[bufferSize];  
	        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, FREQUENCY,  
	                CHANNEL, ENCODING, bufferSize);  
	        if (AudioRecord.STATE_INITIALIZED == recorder.getState()) {  
	            recorder.startRecording();  
	            handler.obtainMessage(1).sendToTarget();
	            boolean isFirstWrite = true;
	            while (!setToStopped) {
	            	int bufferReadResult = recorder.read(buffer, 0, buffer.length);
	            	long v = 0; 
	            	// This energy sum runs over the whole buffer and feeds only the log line
	            	// below.
	            	for (int i = 0; i < buffer.length; i++) {
	            	    v += buffer[i] * buffer[i];  
	            	}  
	            	Log.d("yujian", "音量大小：："+String.valueOf(v / (float) bufferReadResult)); 
	            	// Reads are dropped until one has a nonzero sample sum, so leading silence
	            	// never reaches the queue. For example, an all-zero buffer sums to 0 and
	            	// continue skips the enqueue. The first nonzero read sends code 1 a second
	            	// time.
	            	if (isFirstWrite){
	            		double sum = 0;
	    	            for (int j = 0; j < bufferReadResult; ++j){
	    	            	sum += buffer[j];
	    	            }
	    	            if (sum == 0){	//会过滤掉无声的一个音频文件
	    	            	continue;
	    	            }else{
	    	            	handler.obtainMessage(1).sendToTarget();
	    	            	isFirstWrite = false;
	    	            }
						
					}
					// Copies exactly the samples read, because the next read reuses the same
					// buffer.
					short[] data = new short[bufferReadResult];
					System.arraycopy(buffer, 0, data, 0, bufferReadResult);
					recordQueue.add(data);
	            }				
	            handler.sendEmptyMessage(2);
	            recorder.stop();  
	        } else {  
	           handler.sendEmptyMessage(3);
	        }   
        }catch (Exception e) {
        	handler.sendEmptyMessage(4);
        } finally {  
            if (recorder != null) {  
                try {
                	recorder.release();
                	handler.sendEmptyMessage(5);
				} catch (Exception ex) {

				}  
            }  
        }  
    }

	public void stopRecording() {
		this.setToStopped = true;
	}

}
