/*
 * Holds static shared lists and a flag, and decodes an image file downsampled by a power of two so
 * that neither side exceeds 1000 pixels.
 */
package com.alvovel.smalltool.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Bimp {
	public static List bmp = new ArrayList();
	public static List drr = new ArrayList();
	public static boolean act_bool = true;

	/**
	 * The first pass reads only the bounds. Then i rises until both sides shifted right by i are
	 * at most 1000, and the file is decoded with inSampleSize 2^i. For example, 3000x2000 gives
	 * i=2 and a sample size of 4, about 750x500.
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {  
	       BufferedInputStream in = new BufferedInputStream(  
	               new FileInputStream(new File(path)));  
	       BitmapFactory.Options options = new BitmapFactory.Options();  
	       options.inJustDecodeBounds = true;  
	       BitmapFactory.decodeStream(in, null, options);  
	       in.close();  
	       int i = 0; 
	       Bitmap bmp;
	       while (true) {  
	      if ((options.outWidth >> i <= 1000)  
	          && (options.outHeight >> i <= 1000)) {  
	         in = new BufferedInputStream(  
	             new FileInputStream(new File(path)));  
	         options.inSampleSize= (int) Math.pow(2.0D, i);  
	         options.inJustDecodeBounds = false;  
	         bmp = BitmapFactory.decodeStream(in, null, options);
	         in.close();
	         break;  
	      }  
	      i += 1;
	       }
	       return bmp;  
	   }
}
