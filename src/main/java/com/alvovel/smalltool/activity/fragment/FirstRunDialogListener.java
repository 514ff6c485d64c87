package com.alvovel.smalltool.activity.fragment;

import android.content.DialogInterface;

/**
 * Writes isFirst as true, so the first-run flag stays set. Only the contacts button clears it.
 */
final class FirstRunDialogListener implements DialogInterface.OnClickListener {
    final MapFragment mapFragment;

    FirstRunDialogListener(MapFragment mapfragment) {
        mapFragment = mapfragment;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        mapFragment.sharedPrefs.edit().putBoolean("isFirst", true).commit();
    }
}
