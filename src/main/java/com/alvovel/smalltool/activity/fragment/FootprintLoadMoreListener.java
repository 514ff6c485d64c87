package com.alvovel.smalltool.activity.fragment;

import com.alvovel.smalltool.view.PullRefreshListView;

final class FootprintLoadMoreListener implements PullRefreshListView.OnLoadMoreListener {
	final FootprintFragment fragment;

	FootprintLoadMoreListener(FootprintFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		this.fragment.currentType = 1;
		// Type 1 marks an appending load. The list's last visible row is stored in position before
		// loading.
		this.fragment.position = this.fragment.mListView.getLastVisiblePosition();
		this.fragment.loadData(false);
	}
}
