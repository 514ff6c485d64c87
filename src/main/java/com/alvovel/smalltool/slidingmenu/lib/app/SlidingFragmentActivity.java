/*
 * Makes a SlidingMenu the activity's whole window content. The setContentView overloads go into
 * its content panel and setBehindContentView into its menu panel, and the remaining methods
 * forward to the menu.
 */
package com.alvovel.smalltool.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.alvovel.smalltool.slidingmenu.lib.SlidingMenu;

/**
 * 带侧滑菜单的 FragmentActivity：setContentView 的内容放在菜单上面，
 * setBehindContentView 的布局作为菜单。
 */
public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu mSlidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSlidingMenu = new SlidingMenu(this);
		// Calls the inherited version because the overrides below send views into the menu.
		// Subclasses must call super.onCreate before any setContentView, since mSlidingMenu is
		// null until here.
		super.setContentView(mSlidingMenu);
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		mSlidingMenu.setContent(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
		mSlidingMenu.setContent(view);
	}

	public void setBehindContentView(int layoutResID) {
		mSlidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
	}

	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	public void toggle() {
		mSlidingMenu.toggle();
	}

	public void showMenu() {
		mSlidingMenu.showMenu();
	}

	public void showSecondaryMenu() {
		mSlidingMenu.showSecondaryMenu();
	}

	public void showContent() {
		mSlidingMenu.showContent();
	}
}
