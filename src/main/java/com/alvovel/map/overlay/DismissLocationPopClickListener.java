/*
 * Click handler that removes the location overlay's current popup view from that overlay's map
 * view when the popup itself is clicked.
 */
package com.alvovel.map.overlay;

import android.view.View;

final class DismissLocationPopClickListener implements View.OnClickListener {

	    final MyLocationOverlayProxy proxy;

	    DismissLocationPopClickListener(MyLocationOverlayProxy proxy) {
	        this.proxy = proxy;
	    }


	    public final void onClick(View view)
	    {
	    	 proxy.mapView.removeView(proxy.popUpView);
	    }
	


}
