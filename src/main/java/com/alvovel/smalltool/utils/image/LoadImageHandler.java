/*
 * Handler that passes a message's Drawable, together with the key fixed at construction, to an
 * ImageUtil.ImageCallback on the thread whose looper it was built on.
 */
package com.alvovel.smalltool.utils.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class LoadImageHandler extends Handler {
    private final ImageUtil.ImageCallback callback;
    private final String  key;

    LoadImageHandler(ImageUtil.ImageCallback callback, String key) {
        this.callback =  callback;
        this.key = key;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Drawable drawable = (Drawable) msg.obj;
        callback.loadImage(drawable, key);
    }
}
