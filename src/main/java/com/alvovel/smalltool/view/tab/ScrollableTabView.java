/*
 * Tabs are built by initTabs, which both setAdapter and setViewPage call. It does nothing until
 * the TabAdapter and a ViewPager that already has its adapter are both present, so the two setters
 * may come in either order. The tab count comes from the pager's adapter and each tab view from
 * TabAdapter.getView; selectTab marks one tab selected and centers it.
 */
package com.alvovel.smalltool.view.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 可横向滚动的标签栏：每页一个标签（由 TabAdapter 提供），点击标签翻到该页，选中的标签滚动到可见处。
 */
public class ScrollableTabView extends HorizontalScrollView {

	ViewPager mPager;
	private TabAdapter mAdapter;
	private LinearLayout mContainer;

	public ScrollableTabView(Context context) {
		this(context, null);
	}

	public ScrollableTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		mContainer = new LinearLayout(context);
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(TabAdapter adapter) {
		mAdapter = adapter;
		initTabs();
	}

	public void setViewPage(ViewPager pager) {
		mPager = pager;
		initTabs();
	}

	private void initTabs() {
		if (mAdapter == null || mPager == null || mPager.getAdapter() == null) {
			return;
		}
		// Cleared first so that a repeated call rebuilds the tabs instead of duplicating them.
		mContainer.removeAllViews();
		int count = mPager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			View tab = mAdapter.getView(i);
			tab.setOnClickListener(new TabClickListener(this, i));
			// 标签平分宽度
			mContainer.addView(tab, new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		selectTab(mPager.getCurrentItem());
	}

	/**
	 * 选中第 position 个标签，并把它滚动到可见处
	 */
	public void selectTab(int position) {
		for (int i = 0; i < mContainer.getChildCount(); i++) {
			mContainer.getChildAt(i).setSelected(i == position);
		}
		// getChildAt returns null for an out-of-range index, so such a position selects no tab and
		// causes no scroll.
		final View selected = mContainer.getChildAt(position);
		if (selected != null) {
			// Posted so the scroll runs after layout, when left and width are known. It centers
			// the tab: a tab at left 300 with width 100, in a 400 px view, scrolls to 150.
			post(new Runnable() {

				@Override
				public void run() {
					smoothScrollTo(selected.getLeft()
							- (getWidth() - selected.getWidth()) / 2, 0);
				}
			});
		}
	}
}
