/*
 * Dialog confirm handler: the flag is saved with commit, which writes synchronously, before the
 * activity's initUI runs.
 */
package com.alvovel.smalltool.activity;

import android.content.DialogInterface;

// 确定按钮：记录为非首次并初始化界面
final class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    final WaitForDisposeActivity activity;

    ConfirmClickListener(WaitForDisposeActivity waitfordisposeactivity) {
        activity = waitfordisposeactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.sharedPrefs.edit().putBoolean("isFirst", false).commit();
        activity.initUI();
    }
}
