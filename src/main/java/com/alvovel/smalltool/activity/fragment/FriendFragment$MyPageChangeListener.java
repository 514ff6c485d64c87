package com.alvovel.smalltool.activity.fragment;

/**
 * Receives the page index chosen in FriendFragment's pager: 0 for friends, 1 for pending.
 */
public interface FriendFragment$MyPageChangeListener{
	void onPageSelected(int index);
}
