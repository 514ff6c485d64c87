/*
 * Starts a full reload of the footprint list when the user pulls down to refresh.
 */
package com.alvovel.smalltool.activity.fragment;

import com.alvovel.smalltool.view.PullRefreshListView;

final class FootprintRefreshListener implements PullRefreshListView.OnRefreshListener {
	final FootprintFragment fragment;

	FootprintRefreshListener(FootprintFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		// Type 0 marks a replacing load, unlike the load-more listener's type 1, which also
		// records a scroll position.
		this.fragment.currentType = 0;
		this.fragment.loadData(false);
	}
}
