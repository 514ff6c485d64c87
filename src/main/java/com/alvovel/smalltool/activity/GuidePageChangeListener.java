/*
 * Forwards each newly selected guide page index to WelcomeActivity.setCurPage; scroll position and
 * scroll state changes are ignored.
 */
package com.alvovel.smalltool.activity;

final class GuidePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final WelcomeActivity activity;

    GuidePageChangeListener(WelcomeActivity welcomeactivity) {
        activity = welcomeactivity;
    }

    public final void onPageScrollStateChanged(int i) {
    }

    public final void onPageScrolled(int i, float f, int j) {
    }

    public final void onPageSelected(int i) {
        activity.setCurPage(i);
    }
}
