/*
 * Records from the microphone into an mp3 file in the voice directory. begin creates the file,
 * starts a recording thread and an encoding thread that are handed the same queue, and schedules
 * the progress ticker on the UI handler. end stops both threads and stamps the end time. cancel
 * ends the recording and deletes the file.
 */
package com.alvovel.smalltool.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alvovel.mp3ecode.Mp3EncodeThread;
import com.alvovel.mp3ecode.RecordingThread;
import com.alvovel.xmpp.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 录音: 麦克风的 PCM 由 mp3ecode 编成 mp3 文件(聊天语音目录中), 录音时每 tickMillSeconds
 * 毫秒向 listener 报告音量和已录的毫秒数(AudioProgressTicker)
 */
public class MyAudioRecord {

	private static final String LOGTAG = LogUtil.makeLogTag(MyAudioRecord.class);

	public interface ProcessListener {
		void onProgress(int level, long timeLong);
	}

	private Context context;
	/**
	 * Passed to both the recording thread and the encoding thread.
	 */
	private BlockingQueue recordQueue = new LinkedBlockingQueue();
	private RecordingThread recordingThread = null;
	private Mp3EncodeThread encodeThread = null;
	// 录音和编码线程的消息不用处理
	private Handler handler = new Handler(Looper.getMainLooper());
	private File audioFile = null;
	private long startTime = 0;
	private long endTime = 0;

	/**
	 * volatile so that a write on one thread is seen by reads on other threads.
	 */
	volatile boolean recording = false;
	ProcessListener listener = null;
	long record_start_time = 0;
	long tickMillSeconds = 100;
	Runnable tick = new AudioProgressTicker(this);

	public MyAudioRecord(Context context) {
		this.context = context;
	}

	public void setRecordListener(int millSeconds, ProcessListener listener) {
		this.tickMillSeconds = millSeconds;
		this.listener = listener;
	}

	public boolean begin() {
		return begin(1);
	}

	/**
	 * 开始录音, type 作文件名前缀(1 聊天, 2 召集). 文件建不了时返回 false
	 */
	public boolean begin(int type) {
		// The file name is the type, an underscore, the MD5 of the current time, then .mp3; a chat
		// take starts with 1_.
		audioFile = FileCache.getChatFile(type + "_"
				+ Util.md5("" + System.currentTimeMillis()) + ".mp3", context);
		try {
			audioFile.createNewFile();
		} catch (IOException e) {
			Log.e(LOGTAG, "can not create " + audioFile, e);
			return false;
		}
		// Emptied before the new threads start, so nothing left in it from an earlier take reaches
		// them.
		recordQueue.clear();
		recordingThread = new RecordingThread(handler, recordQueue);
		encodeThread = new Mp3EncodeThread(handler, recordQueue,
				audioFile.getAbsolutePath());
		recordingThread.start();
		encodeThread.start();
		startTime = System.currentTimeMillis();
		record_start_time = startTime;
		recording = true;
		// The first tick comes tickMillSeconds after the start, 100 by default.
		ThreadUtil.getUIHandler().postDelayed(tick, tickMillSeconds);
		return true;
	}

	/**
	 * 结束录音, 返回时 mp3 文件已写完. 没在录音时返回 false
	 */
	public boolean end() {
		if (!recording) {
			return false;
		}
		recording = false;
		endTime = System.currentTimeMillis();
		recordingThread.stopRecording();
		encodeThread.stopMp3Encode();
		return true;
	}

	/**
	 * 取消录音, 删除文件
	 */
	public void cancel() {
		// end returns false when nothing is being recorded, so the file is deleted only for a take
		// in progress.
		if (end()) {
			audioFile.delete();
		}
	}

	public boolean isRecording() {
		return recording;
	}

	public int getMaxAmplitude() {
		// Needs a prior begin, because encodeThread is null until then.
		return encodeThread.getMaxAmplitude();
	}

	public File getAudioFile() {
		return audioFile;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}
}
