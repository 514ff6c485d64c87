/*
 * Runs on the pool: it downloads the image, saves its JPEG bytes under the hashed key, then sends
 * the Drawable to the handler.
 */
package com.alvovel.smalltool.utils.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class LoadImageTask implements Runnable {
    private final  Handler  handler;
    private final  String url;
    private final  Context context;
    private final String key;


    LoadImageTask(Handler handler, String url, Context context, String key) {
       this.handler = handler;
       this.url =  url;
       this.context =  context;
       this.key =  key;
    }


    @Override
    public void run() {
        Message message  =  handler.obtainMessage();
        Drawable drawable =  ImageLoad.loadBitmap(url);
        // A failed download sends no message, so the callback is never invoked.
        if(drawable != null){
            byte[]  data =  ImageUtil.bitmap2Bytes(drawable);
            ImageUtil.saveImage(context, key, data);
            message.obj = drawable;
            // The message is sent after saving, so the cached file already exists when the
            // callback runs, unless the save failed.
            handler.sendMessage(message);
        }
    }
}
