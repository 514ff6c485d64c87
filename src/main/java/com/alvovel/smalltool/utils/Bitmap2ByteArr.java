package com.alvovel.smalltool.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 把请求的 JSON 文本与图片打成一个请求体:
 * JSON 的字节数(int), JSON(UTF-8), 图片张数(int), 每张图片的字节数(int)与字节
 */
public class Bitmap2ByteArr {

	/**
	 * @param json 请求的 JSON 文本
	 * @param pictures 图片字节
	 * @param more false 时只带第一张图片
	 */
	public static byte[] writePicture(String json, List<byte[]> pictures, boolean more) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			byte[] text = json.getBytes("UTF-8");
			out.writeInt(text.length);
			out.write(text);
			int count = more ? pictures.size() : Math.min(1, pictures.size());
			out.writeInt(count);
			for (int i = 0; i < count; i++) {
				out.writeInt(pictures.get(i).length);
				out.write(pictures.get(i));
			}
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bytes.toByteArray();
	}
}
