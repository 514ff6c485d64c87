package com.alvovel.smalltool.activity.fragment;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
    final MapFragment mapFragment;

    MenuClickListener(MapFragment mapfragment) {
    	mapFragment = mapfragment;
    }

    public final void onClick(View view) {
    	// Delegates to the fragment's callback, which must be set before any click.
    	mapFragment.callback.Showmenu();
    }
}
