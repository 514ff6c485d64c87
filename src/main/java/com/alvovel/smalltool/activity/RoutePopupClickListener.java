/*
 * Popup click listener for the route map whose callback does nothing, so tapping a popup has no
 * effect.
 */
package com.alvovel.smalltool.activity;

import com.baidu.mapapi.map.PopupClickListener;

/**
 *	个人：设置泡泡点击处理
 */
final class RoutePopupClickListener implements PopupClickListener {
	final RouteActivity activity;

	RoutePopupClickListener(RouteActivity activity) {
		this.activity = activity;
	}

	//泡泡点击回调
	@Override
	public final void onClickedPopup(int index) {}
}
