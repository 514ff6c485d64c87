/*
 * Fetches an image over HTTP and returns it as a Drawable. It returns null for a non-200 response
 * or any exception, and it always disconnects in finally.
 */
package com.alvovel.smalltool.utils.image;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoad {
    public static Drawable loadBitmap(String path){
          URL imgUrl;
          HttpURLConnection conn=null;
          try {
              imgUrl = new URL(path);
              conn = (HttpURLConnection) imgUrl.openConnection();
              conn.setDoInput(true);
              conn.connect();
              conn.setConnectTimeout(3000);
              // HttpURLConnection throws here for error statuses of 400 and above, which lands in
              // the catch and returns null.
              InputStream input = conn.getInputStream();
              if(200==conn.getResponseCode()){
                  // The stream is fully decoded here, before finally disconnects the connection.
                  return Drawable.createFromStream(input, "img");
              }
              else{
                  return null;
              }
          } catch (Exception e) {
              e.printStackTrace();
              return null;
          }finally{
              if(conn!=null){
                  conn.disconnect();
              }
          }
     }

}
