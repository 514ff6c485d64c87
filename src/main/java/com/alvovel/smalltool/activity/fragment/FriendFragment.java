/*
 * Hosts a two-page friend view: a ViewPager showing MyFriendFragment and PendingFriendFragment,
 * with a ScrollableTabView tied to the same pager. initView builds the page list, wraps it in
 * MyAdapter on the host activity's fragment manager, and links the pager and tabs. Page selections
 * come from the pager to onPageSelected, which tells an optional outside listener and then moves
 * the tab strip.
 */
package com.alvovel.smalltool.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.activity.MainActivity;
import com.alvovel.smalltool.adapter.ScrollingTabsAdapter;
import com.alvovel.smalltool.view.tab.ScrollableTabView;

import java.util.ArrayList;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FriendFragment extends Fragment implements
		ViewPager.OnPageChangeListener {

	private ViewPager mPager;

	private ScrollableTabView mScrollableTabView;

	/**
	 * Holds the pages in order: index 0 is the friend list, index 1 the pending list. MyAdapter
	 * reads this list as it stands.
	 */
	ArrayList pagerItemList = new ArrayList();
	private FriendFragment.MyAdapter mAdapter;
	/**
	 * Set in onCreateView before initView runs. It must be a MainActivity, since initView and
	 * initScrollableTabs cast it.
	 */
	private Context context;

	private ScrollingTabsAdapter mScrollingTabsAdapter;


	private FriendFragment.MyPageChangeListener myPageChangeListener;

	public void setMyPageChangeListener(FriendFragment.MyPageChangeListener myPageChangeListener) {
		this.myPageChangeListener = myPageChangeListener;
	}


	/**
	 * 初始化布局
	 * 
	 * @param view
	 */
	private void initView(View view) {
		mPager = (ViewPager) view.findViewById(R.id.vPager);

		MyFriendFragment first = new MyFriendFragment();
		PendingFriendFragment second = new PendingFriendFragment(context);
		// Cleared first so that building the view again does not append a second pair of pages.
		pagerItemList.clear();
		pagerItemList.add(first);
		pagerItemList.add(second);

		// 新建MyAdapter适配器
		mAdapter = new FriendFragment.MyAdapter(this, ((MainActivity) context)
				.getSupportFragmentManager());

		// 设置ViewPager的适配器
		mPager.setAdapter(mAdapter);

		// The pager reports page changes back to this fragment, so the tabs and the listener
		// follow it.
		mPager.setOnPageChangeListener(this);



		initScrollableTabs(view, mPager);
		
		
	}

	
	/**
	 * Returns null until onCreateView has run.
	 */
	public ViewPager getViewPage(){
		return mPager;
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.share_content, null);
		initView(view);
		return view;
	}


	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// The listener is optional and is set from outside through setMyPageChangeListener.
		if(myPageChangeListener!=null){
			myPageChangeListener.onPageSelected(arg0);
		}
		if (mScrollableTabView != null)
			mScrollableTabView.selectTab(arg0);

	}
	
	
	private void initScrollableTabs(View parentView, ViewPager pager) {
		
		mScrollableTabView = (ScrollableTabView) parentView
				.findViewById(R.id.mail_scrollable_tab_view);
		mScrollingTabsAdapter = new ScrollingTabsAdapter((MainActivity) context);

		mScrollableTabView.setAdapter(mScrollingTabsAdapter);
		mScrollableTabView.setViewPage(pager);
	}

	public interface MyPageChangeListener{
		void onPageSelected(int index);
	}

	public static class MyAdapter extends FragmentPagerAdapter {

		/**
		 * Keeps the fragment so that getItem and getCount read its pagerItemList at the moment
		 * they are called.
		 */
		final FriendFragment owner;
		public MyAdapter(FriendFragment owner, FragmentManager fm) {
			super(fm);
			this.owner = owner;
		}

		@Override
		public Fragment getItem(int arg0) {
			// Any index past the end of the list falls back to the first page. For example, index
			// 2 with two pages returns MyFriendFragment.
			if (arg0 < owner.pagerItemList.size())
				return (Fragment) owner.pagerItemList.get(arg0);
			return (Fragment) owner.pagerItemList.get(0);
		}

		@Override
		public int getCount() {

			// The count is 2 once initView has filled the list.
			return owner.pagerItemList.size();
		}
	}
}
