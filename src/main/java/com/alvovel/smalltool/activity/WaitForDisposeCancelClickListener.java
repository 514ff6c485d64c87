/*
 * Cancel handler for a WaitForDisposeActivity dialog: it sets the "isFirst" preference to true,
 * then closes the activity.
 */
package com.alvovel.smalltool.activity;

import android.content.DialogInterface;

// 取消按钮：保留首次标识并关闭界面
final class WaitForDisposeCancelClickListener implements android.content.DialogInterface.OnClickListener {
    final WaitForDisposeActivity activity;

    WaitForDisposeCancelClickListener(WaitForDisposeActivity waitfordisposeactivity) {
        activity = waitfordisposeactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        // commit writes synchronously, so the flag is saved before finish runs.
        activity.sharedPrefs.edit().putBoolean("isFirst", true).commit();
        activity.finish();
    }
}
