/*
 * Relays adapter data-set notifications to the list view by setting its data flags, clearing any
 * pressed child and requesting a redraw and relayout.
 */
package com.alvovel.smalltool.horizontallistview;

import android.database.DataSetObserver;

/** 允许ListView响应适配器数据源的更改。 */
final class AdapterDataObserver extends DataSetObserver {

	final HorizontalListView listView;

	AdapterDataObserver(final HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.mDataChanged = true;
		listView.mHasNotifiedRunningLowOnData = false;

		this.listView.unpressTouchedChild();

		this.listView.invalidate();
		this.listView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		listView.mHasNotifiedRunningLowOnData = false;
		this.listView.unpressTouchedChild();

		// Reset comes before the redraw and layout requests, so those passes start from the reset
		// view.
		this.listView.reset();
		this.listView.invalidate();
		this.listView.requestLayout();
	}
}
