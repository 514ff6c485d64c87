/*
 * On message 2000, ends location tracking and routes the welcome screen either to the guide pages
 * or straight to the main screen; other messages are ignored.
 */
package com.alvovel.smalltool.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.Tool;

// 检查更新界面消息处理
final class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity welcomeactivity) {
        activity = welcomeactivity;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case 2000:
                // 停止定位
                if (activity.myPxy != null) {
                    activity.myPxy.destory();
                    // Clearing the field prevents a second destroy if 2000 arrives again.
                    activity.myPxy = null;
                }
                // 首次运行显示引导页
                if (Tool.getIsFirstRun() <= 0) {
                    // Shown while getIsFirstRun returns 0 or less; GuideButtonClickListener stores
                    // 1 when the user leaves the guide.
                    activity.InitViewPager();
                } else {
                    // 开启主页
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    // Removed from the ActivityManagers registry before finishing, the same way
                    // the guide button does it.
                    ActivityManagers.getActivityManage().removeActivity(activity);
                    activity.finish();
                }
                break;
        }
    }
}
