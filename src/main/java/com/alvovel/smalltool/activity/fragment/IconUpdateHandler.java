package com.alvovel.smalltool.activity.fragment;

import android.os.Handler;
import android.os.Message;

import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.Tool;

final class IconUpdateHandler extends Handler {
    final SetupFragment setupFragment;

    IconUpdateHandler(SetupFragment setupfragment) {
        setupFragment = setupfragment;
    }

    public final void handleMessage(Message message) {
        // The message contents are ignored. A photo is shown rounded, stored unrounded in
        // Constant.myIcon, then sent. Send failures are only logged.
        if(setupFragment.photo != null) {
            setupFragment.icon.setImageBitmap(Tool.toRoundBitmap(setupFragment.photo));
            Constant.myIcon = setupFragment.photo;
            try {
                setupFragment.sendRequest();
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
