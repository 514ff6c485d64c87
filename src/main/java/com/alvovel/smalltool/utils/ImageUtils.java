/*
 * Turns a bitmap into JPEG bytes at quality 80, and gives an empty array for null.
 */
package com.alvovel.smalltool.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

	/** 图片压缩为 JPEG 字节; 没有图片(改昵称时)为空 */
	public static byte[] BitmapToByteArray(Bitmap bitmap) {
		if (bitmap == null) {
			return new byte[0];
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return out.toByteArray();
	}
}
