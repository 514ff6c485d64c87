/*
 * Stand-in for the Baidu map SDK's PopupOverlay: shows nothing, so hiding it does nothing.
 */
package com.baidu.mapapi.map;

public class PopupOverlay extends Overlay {

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
	}

	public void hidePop() {
	}
}
