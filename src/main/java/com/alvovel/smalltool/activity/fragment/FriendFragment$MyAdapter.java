package com.alvovel.smalltool.activity.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Page count and pages come straight from the owner's pagerItemList, so changes to that list
 * change the pager.
 */
public class FriendFragment$MyAdapter extends FragmentPagerAdapter {

	final FriendFragment owner;
	public FriendFragment$MyAdapter(FriendFragment owner, FragmentManager fm) {
		super(fm);
		this.owner = owner;
	}

	@Override
	public Fragment getItem(int arg0) {
		// An index past the end falls back to the first page. An empty list still throws.
		if (arg0 < owner.pagerItemList.size())
			return (Fragment) owner.pagerItemList.get(arg0);
		return (Fragment) owner.pagerItemList.get(0);
	}

	@Override
	public int getCount() {

		return owner.pagerItemList.size();
	}
}
