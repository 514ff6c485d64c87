/*
 * Writes a bitmap as a JPEG at quality 90 into a fixed photo directory, creating the directory
 * first.
 */
package com.alvovel.smalltool.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 签到照片的本地副本: SD卡 /zhaoniya/photo/<名字>.jpg
 */
public class FileUtils {
	/**
	 * Computed once, when the class loads.
	 */
	private static final String SDPATH = Environment.getExternalStorageDirectory() + "/zhaoniya/photo/";

	public static void saveBitmap(Bitmap bm, String picName) {
		File dir = new File(SDPATH);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		try {
			// A file with the same name is overwritten. Failures are only printed.
			FileOutputStream out = new FileOutputStream(new File(dir, picName + ".jpg"));
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
