/*
 * Sets up a two-sided sliding menu for the activities that extend it: a left menu and a right
 * menu, each a fragment placed in its own frame, with shadow, offset and fade set on the shared
 * SlidingMenu. Subclasses supply the layout shown above the menus through setContent.
 */
package com.alvovel.smalltool.activity.baseactivity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.slidingmenu.lib.SlidingMenu;
import com.alvovel.smalltool.slidingmenu.lib.app.SlidingFragmentActivity;
import com.alvovel.smalltool.view.fragment.LeftMenuFragment;
import com.alvovel.smalltool.view.fragment.RightMenuFragment;

public class SlidingMenuBaseActivity extends SlidingFragmentActivity {
	public LeftMenuFragment mLeftMenu;
	protected RightMenuFragment mRightMenu;
	
	String TAG = "SlidingMenuBaseActivity";



	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);	
		// 设置左侧菜单View
		setBehindContentView(R.layout.more_frame);
		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		// The left menu is built with this activity and kept in a public field so other code can
		// reach it. The transaction puts it into left_menu_frame, which comes from the more_frame
		// layout set just above.
		mLeftMenu = new LeftMenuFragment(SlidingMenuBaseActivity.this);
		t.replace(R.id.left_menu_frame, mLeftMenu);
		t.commit();
		
		// 设置右侧菜单View
		getSlidingMenu().setSecondaryMenu(R.layout.friend_frame);
		// 设置右侧菜单阴影
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
		mRightMenu = new RightMenuFragment();
		// added to the already committed transaction, which has not run yet
		t.replace(R.id.right_menu_frame, mRightMenu);

		SlidingMenu sm = getSlidingMenu();
		sm.setMode(SlidingMenu.LEFT);
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		
		// The offset keeps part of the content visible while the menu is open. The fade degree of
		// 0.35 and full-screen touch mode let a drag anywhere on the content move the menu.
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		
		
		//设置关闭菜单监听器
		sm.setOnClosedListener(new SlidingMenu.OnClosedListener() {

			@Override
			public void onClosed() {
				// Prints to standard output each time the menu finishes closing; the close
				// listener registered below has an empty body.
				System.out.println("********onClosed()*********");
				
			}
			
		});
		
		
		//设置菜单关闭监听器
		sm.setOnCloseListener(new SlidingMenu.OnCloseListener() {

			@Override
			public void onClose() {
			}
			
		});
	}

	/**
	 * 子类的布局作为菜单上面的内容
	 */
	protected void setContent(int layoutResID) {
		// Subclasses call this with their own layout, which becomes the content that slides over
		// the menus.
		setContentView(layoutResID);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
