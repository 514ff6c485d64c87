/*
 * Handles a tap on one tab. If the pager already shows that tab's page, it calls selectTab on the
 * tab view. Otherwise it moves the pager to that page with a smooth scroll.
 */
package com.alvovel.smalltool.view.tab;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

	final ScrollableTabView tabView;
	private final int position;

	TabClickListener(ScrollableTabView tabView, int position) {
		this.tabView = tabView;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (tabView.mPager.getCurrentItem() == position) {
			tabView.selectTab(position);
		} else {
			tabView.mPager.setCurrentItem(position, true);
		}
	}

} // class close
