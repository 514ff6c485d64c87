/*
 * Click handler for the friend popup's phone button. It removes the popup and reports the entry to
 * the overlay's listener as PHONE.
 */
package com.alvovel.map.overlay;

import android.view.View;

import com.alvovel.db.domain.Conversation;

final class PopPhoneClickListener implements View.OnClickListener {
    final MyItemOverlay overlay;
    private final Conversation conversation;

    PopPhoneClickListener(MyItemOverlay overlay, Conversation conversation) {
        this.overlay = overlay;
        this.conversation = conversation;
    }

    public final void onClick(View view)
    {
    	overlay.mapView.removeView(overlay.popUpView);
        // The overlay's listener must already be set, and the popup is removed before it is
        // called.
        overlay.listener.clickItem(conversation,MyItemOverlay.MapPopClickListener.PHONE);
    }
}
