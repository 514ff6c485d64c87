package com.alvovel.smalltool.activity.fragment;

import android.content.DialogInterface;

final class PhoneContactsDialogListener implements DialogInterface.OnClickListener {
    final MapFragment mapFragment;

    PhoneContactsDialogListener(MapFragment mapfragment) {
        mapFragment = mapfragment;
    }

    /**
     * Clears isFirst so the first-run prompt stops. Contacts are read before they are sent.
     */
    public final void onClick(DialogInterface dialoginterface, int i) {
        mapFragment.sharedPrefs.edit().putBoolean("isFirst", false).commit();
        mapFragment.getPhoneContacts();
        mapFragment.sendPhoneContants();
    }
}
