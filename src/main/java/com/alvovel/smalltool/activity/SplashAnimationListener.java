/*
 * Starts location tracking once the welcome animation ends.
 */
package com.alvovel.smalltool.activity;

import android.view.animation.Animation;

import com.alvovel.map.tool.MyLocationPxyImpl;

final class SplashAnimationListener implements android.view.animation.Animation.AnimationListener {
    final WelcomeActivity activity;

    SplashAnimationListener(WelcomeActivity welcomeactivity) {
        activity = welcomeactivity;
    }

    public final void onAnimationEnd(Animation animation) {
        // 定位
        activity.myPxy = MyLocationPxyImpl.getInstance(activity.getApplicationContext(), new LocationDataListener(this));
        activity.myPxy.regiestBDLocationListener();
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
