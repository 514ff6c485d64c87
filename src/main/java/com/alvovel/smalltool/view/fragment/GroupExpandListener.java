/*
 * Walks every index of the fragment's group list and collapses each group in exList except
 * groupPosition.
 */
package com.alvovel.smalltool.view.fragment;

import android.widget.ExpandableListView;

/**
 * 一次只展开一个分组：展开某组时收起其他组
 */
final class GroupExpandListener implements
		ExpandableListView.OnGroupExpandListener {

	final LeftMenuFragment fragment;

	GroupExpandListener(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// The loop is bounded by getGroupList().size(), so that list must match the groups shown
		// in exList.
		for (int i = 0; i < fragment.getGroupList().size(); i++) {
			if (i != groupPosition) {
				fragment.exList.collapseGroup(i);
			}
		}
	}
}
