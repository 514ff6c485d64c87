package com.alvovel.mp3ecode;

import android.os.Handler;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Takes the PCM chunks that RecordingThread queues, encodes them with JNIMp3Encode and writes the
 * MP3 frames to path. After stopMp3Encode() it encodes what is still queued, then closes the file.
 * An exception is reported to the handler as code 4, as RecordingThread does.
 */
public class Mp3EncodeThread extends Thread {
	private static int FREQUENCY = 8000; // RecordingThread 的采样频率
	private static int BITRATE = 16; // 输出位率 kbps, 语音够用
	// 收尾时补的静音: 编码器缓着的最后一段话随它出来, destroy 冲掉的只是静音
	private static int PADDING = 2304;
	private volatile boolean setToStopped = false;
	private volatile int maxAmplitude = 0;
	private BlockingQueue recordQueue;
	private Handler handler;
	private String path;

	public Mp3EncodeThread(Handler handler, BlockingQueue recordQueue, String path) {
		this.handler = handler;
		this.recordQueue = recordQueue;
		this.path = path;
	}

	@Override
	public void run() {
		JNIMp3Encode encoder = new JNIMp3Encode();
		FileOutputStream out = null;
		boolean encoding = false;
		try {
			out = new FileOutputStream(path);
			encoder.init(FREQUENCY, FREQUENCY, BITRATE);
			encoding = true;
			while (!setToStopped || !recordQueue.isEmpty()) {
				short[] data = (short[]) recordQueue.poll(100, TimeUnit.MILLISECONDS);
				if (data == null) {
					continue;
				}
				int max = 0;
				for (int i = 0; i < data.length; i++) {
					max = Math.max(max, Math.abs(data[i]));
				}
				maxAmplitude = max;
				out.write(encoder.encode(data, data.length));
			}
			out.write(encoder.encode(new short[PADDING], PADDING));
			encoding = false;
			encoder.destroy();
			out.close();
		} catch (Exception e) {
			Log.e("yujian", "mp3 encode", e);
			if (encoding) {
				encoder.destroy();
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
			handler.sendEmptyMessage(4);
		}
	}

	/** 最近一段录音的最大振幅 (0-32767) */
	public int getMaxAmplitude() {
		return maxAmplitude;
	}

	/**
	 * Stops after the queued PCM is encoded, and returns once the file is complete.
	 */
	public void stopMp3Encode() {
		setToStopped = true;
		try {
			join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
