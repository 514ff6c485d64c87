/*
 * Leaves the guide pages for the main screen.
 */
package com.alvovel.smalltool.activity;

import android.content.Intent;
import android.view.View;

import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.Tool;

final class GuideButtonClickListener implements android.view.View.OnClickListener {
    final WelcomeActivity activity;

    GuideButtonClickListener(WelcomeActivity welcomeactivity) {
        activity = welcomeactivity;
    }

    public final void onClick(View view) {
        // WelcomeHandler shows the guide only while Tool.getIsFirstRun returns 0 or less; this
        // stores 1.
        Tool.setIsFirstRun(1);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // The activity is dropped from the ActivityManagers registry before it finishes.
        ActivityManagers.getActivityManage().removeActivity(activity);
        activity.finish();
    }
}
