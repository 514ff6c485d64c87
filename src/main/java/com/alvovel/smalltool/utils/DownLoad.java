/*
 * Prepares a download target under external storage, named after the last segment of the address.
 * A background thread asks the server for the length and reports it to the handler. It then writes
 * an info file holding the address and length, and starts DownloadThread with this object.
 */
package com.alvovel.smalltool.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载文件(安装包)到 SD卡 /zhaoniya/download/, 进度发给 handler:
 * 1 文件长度(arg1), 2 已下载字节数(arg1), 3 下载完成(obj 为文件), 4 下载失败; arg2 都是 notification_id
 */
public class DownLoad {
	URL url;
	File file;
	// 下载未完成时留下的记录文件(网址与长度), 完成后删除
	File infoFile;
	Handler handler;
	int fileLength;
	int totalFinish;
	int notification_id;

	public DownLoad(String path, Handler handler, int notification_id) throws MalformedURLException {
		this.url = new URL(path);
		this.handler = handler;
		this.notification_id = notification_id;
		File dir = new File(Environment.getExternalStorageDirectory(), "zhaoniya/download");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Takes the text after the last slash: for the path a/b/app.apk the file is app.apk and
		// the record is app.apk.info.
		String name = path.substring(path.lastIndexOf("/") + 1);
		file = new File(dir, name);
		infoFile = new File(dir, name + ".info");
	}

	/** 在新线程中先取文件长度, 再由 DownloadThread 下载 */
	public void downLoad() {
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setConnectTimeout(5000);
					// This is -1 when the server gives no length, and that value is still reported
					// and recorded.
					fileLength = conn.getContentLength();
					conn.disconnect();

					Message msg = handler.obtainMessage();
					msg.what = 1;
					msg.arg1 = fileLength;
					msg.arg2 = notification_id;
					handler.sendMessage(msg);

					// Any earlier copy is removed, so each download starts from no file.
					file.delete();
					FileWriter writer = new FileWriter(infoFile);
					writer.write(url + "\n" + fileLength);
					writer.close();
					new DownloadThread(DownLoad.this).start();
				} catch (IOException e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(4, 0, notification_id));
				}
			}
		}.start();
	}
}
