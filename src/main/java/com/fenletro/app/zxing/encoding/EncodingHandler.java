/*
 * Turns a string into a square QR code bitmap: ZXing encodes the text with a UTF-8 character set
 * hint into a bit matrix, and each set module becomes an opaque black pixel in an ARGB_8888 image.
 */
package com.fenletro.app.zxing.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public final class EncodingHandler {
	private static final int BLACK = 0xff000000;
	
	public static Bitmap createQRCode(String str,int imgSize) throws WriterException{
		Hashtable<EncodeHintType, String> hst=new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET,"UTF8");
		// The bitmap below takes its width and height from this matrix, not from imgSize.
		BitMatrix matrix=new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, imgSize, imgSize, hst);
		
		int width=matrix.getWidth();
		int height=matrix.getHeight();
		// Cells left unset stay 0, which in ARGB is fully transparent, so only set modules are
		// drawn.
		int[] pixels=new int[width*height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					// The index is row-major: with width 200, module (3, 2) lands at 2 * 200 + 3 =
					// 403.
					pixels[y * width + x] = 0xff000000;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
