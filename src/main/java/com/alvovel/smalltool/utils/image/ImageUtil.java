/*
 * Caches downloaded images as files named by the uppercase hex MD5 of a caller key. loadBitmap
 * hashes the key and submits a LoadImageTask to the shared pool. The task stores JPEG bytes
 * through bitmap2Bytes and saveImage, and a LoadImageHandler then passes the Drawable and the
 * hashed key to the callback. getDrawableByFile hashes the key the same way, so both methods must
 * get the same raw key.
 */
package com.alvovel.smalltool.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageUtil {
    private static final String IMG_PATH_DIR_SD  = Environment.getExternalStorageDirectory() + "/zhaoniya/cache/";
    private static final String IMG_PATH_DIR_MEMORY  = Environment.getDataDirectory().getAbsolutePath() + "/zhaoniya/cache/";

   /**
    * The handler binds to the calling thread's Looper, so the callback runs there, and the method
    * needs a thread that has a Looper.
    */
   public static void loadBitmap(Context context, String url, String key, ImageCallback back){
       key = getMD5(key);
       Handler handler = new LoadImageHandler(back, key );
       ThreadPoolManager.getInstance().addTask(new LoadImageTask(handler, url, context, key));
   }

    /**
     * Returns null when no file exists for the hashed key.
     */
    public static Drawable getDrawableByFile(Context context, String key){
        key = getMD5(key);
        String filePath = getImgDir(context) + key;
        File file = new File(filePath);
        if(file.exists()){
           return Drawable.createFromPath(filePath);
        }
        return null;

    }

    private static boolean isExistSDCard(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? true : false;
    }

   /**
    * Expects an already hashed key, creates the directory if it is absent and overwrites any
    * existing file. Write failures, including a null data array, are printed and not reported to
    * the caller.
    */
   static void saveImage(Context context, String key,  byte[] data){
        File dir = new File(getImgDir(context));
        if(!dir.exists()){
            dir.mkdirs();
        }
        String filePath =  getImgDir(context) + key;
        File file =  new File(filePath);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream =  new FileOutputStream(file);
            fileOutputStream.write(data, 0, data.length);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            if(fileOutputStream != null){
                try {
                    fileOutputStream.close();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
   }

    /**
     * Renders the drawable to a bitmap and compresses it as JPEG at quality 80, then recycles the
     * bitmap.
     */
    static  byte[]  bitmap2Bytes(Drawable drawable){
        Bitmap bitmap =  drawableToBitmap(drawable);
        ByteArrayOutputStream baos = null;
        if(bitmap != null){
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            bitmap.recycle();
        }
        return baos != null ? baos.toByteArray() : null;
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        // Uses ARGB_8888 for a drawable that is not opaque so transparency is kept, and the
        // smaller RGB_565 otherwise.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds ( 0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight()) ;
        drawable.draw( canvas);
        return bitmap;
    }

    /**
     * Draws the source through a zero-saturation matrix into a new bitmap, then overlays
     * ARGB(100,10,10,10) to darken it, leaving the source unchanged.
     */
    public static Bitmap bitmap2Gray(Bitmap bitmap){
        int h = bitmap.getHeight() ;
        Bitmap grayBitmap = Bitmap.createBitmap(bitmap.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grayBitmap);
        Paint paint =   new Paint();
        ColorMatrix saturation =  new ColorMatrix();
        saturation.setSaturation(0);
        ColorMatrixColorFilter colorFilter =  new ColorMatrixColorFilter(saturation);
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.drawARGB(100, 10, 10 , 10);

        return grayBitmap;
    }

    public static String getImgDir(Context context){
        return isExistSDCard() ? IMG_PATH_DIR_SD : context.getCacheDir().getAbsolutePath() + "cache/";
    }
    /**
     * Returns 32 uppercase hex characters, because MD5 yields 16 bytes and each byte becomes two
     * digits.
     */
    public static String getMD5(String val) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
             md5.update(val.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] m = md5.digest();
        return getString(m);
    }
    private static String getString(byte[] b){
         StringBuffer sb = new StringBuffer();
         for(int i = 0; i < b.length; i ++){
             // Masking with 0xff turns a byte such as -1 into 255, so it prints as ff rather than
             // as a sign-extended value.
             int val = b[i] & 0xff;
             String hex = Integer.toHexString(val);
             // Pads single digits, so 0x0a becomes 0a, keeping two characters per byte.
             if(hex.length() == 1){
                 hex = '0' + hex;
             }
             sb.append(hex.toUpperCase());
         }
         return sb.toString();
   }

    public interface ImageCallback {
        public void loadImage(Drawable drawable, String key);
    }
}
