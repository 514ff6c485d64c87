/*
 * Stand-in for the Baidu map SDK's PopupClickListener; the stand-in PopupOverlay shows nothing
 * and never calls it.
 */
package com.baidu.mapapi.map;

public interface PopupClickListener {

	void onClickedPopup(int index);
}
