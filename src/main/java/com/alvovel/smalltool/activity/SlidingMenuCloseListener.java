package com.alvovel.smalltool.activity;

import com.alvovel.smalltool.slidingmenu.lib.SlidingMenu;

/**
 * 关闭菜单后禁止滑动打开，只能由"朋友中心"按钮打开
 */
final class SlidingMenuCloseListener implements SlidingMenu.OnCloseListener {
	final MainHomeActivity activity;

	SlidingMenuCloseListener(MainHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClose() {
		activity.setCanOpenSlidingMenu(false);
	}
}
