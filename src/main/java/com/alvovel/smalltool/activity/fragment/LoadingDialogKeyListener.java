package com.alvovel.smalltool.activity.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LoadingDialogKeyListener implements DialogInterface.OnKeyListener {
    final SetupFragment setupFragment;

    LoadingDialogKeyListener(SetupFragment setupfragment) {
        setupFragment = setupfragment;
    }

    /**
     * Every key event, both down and up, closes the loading dialog and is consumed, so Back does
     * nothing more.
     */
    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
        setupFragment.closeLoadingDialog();
        return true;
    }
}
