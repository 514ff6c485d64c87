package com.alvovel.smalltool.activity;

import com.alvovel.smalltool.slidingmenu.lib.SlidingMenu;

/**
 * 打开左侧菜单时刷新登录用户和城市
 */
final class SlidingMenuOpenListener implements SlidingMenu.OnOpenListener {
	final MainHomeActivity activity;

	SlidingMenuOpenListener(MainHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOpen() {
		activity.mLeftMenu.updateLeftData();
	}
}
