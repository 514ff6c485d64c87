/*
 * Click handler that MyItemOverlay attaches to its self-location popup. A click removes the
 * overlay's current popup from its map view.
 */
package com.alvovel.map.overlay;

import android.view.View;

final class DismissPopClickListener implements View.OnClickListener {
    final MyItemOverlay overlay;

    DismissPopClickListener(MyItemOverlay overlay) {
        this.overlay = overlay;
    }

    public final void onClick(View view)
    {
    	 overlay.mapView.removeView(overlay.popUpView);
    }
}
