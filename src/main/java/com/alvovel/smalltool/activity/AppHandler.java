/*
 * Updates the app list screen and the download notification from posted messages, with what
 * selecting the step: 0 refreshes the list, 1 records the file size, 2 reports progress, 3
 * finishes and starts the install, 4 reports a failure. Cases 1 to 3 share fileLength, loadcount
 * and one notification object held by the activity, so a download's size message must arrive
 * before its progress messages.
 */
package com.alvovel.smalltool.activity;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.alvovel.db.domain.App;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.adapter.AppAdapter;

import java.io.File;

final class AppHandler extends Handler {
    final AppActivity activity;

    AppHandler(AppActivity appactivity) {
        activity = appactivity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // arg2 serves as the notification id in every case, and case 4 also matches it against
        // each app's id.
        int i = message.arg2;
        switch (message.what) {
            case 0:
                // 软件列表
                if (activity.appList != null && activity.appList.size() > 0) {
                    activity.tv_null_msg.setVisibility(View.GONE);
                    activity.lv_apps.setVisibility(View.VISIBLE);
                    // The adapter is built once and registers the activity for download callbacks;
                    // later refreshes only tell it the data changed.
                    if (activity.adapter == null) {
                        activity.adapter = new AppAdapter(activity, activity.appList, activity.lv_apps);
                        activity.adapter.setDownloadListener(activity);
                        activity.lv_apps.setAdapter(activity.adapter);
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }
                } else {
                    activity.tv_null_msg.setVisibility(View.VISIBLE);
                    activity.lv_apps.setVisibility(View.GONE);
                }
                break;

            case 1:
                activity.fileLength = message.arg1;
                activity.notification.contentView.setProgressBar(R.id.ProgressBar01, activity.fileLength, 0, false);
                activity.manager.notify(i, activity.notification);
                break;

            case 2:
                // Percent of the total, e.g. 300 of 1200 gives 25.
                int j = (int) (((double) message.arg1 / (double) activity.fileLength) * 100D);
                // Throttles notification updates: with step 5 and loadcount 10, a 12 percent
                // message is skipped (12 - 5 < 10) while 15 percent passes and lifts loadcount to
                // 15; the first message always passes while loadcount is 0.
                if (activity.loadcount != 0 && j - activity.step < activity.loadcount)
                    break;
                activity.loadcount = activity.loadcount + activity.step;
                activity.notification.contentView.setProgressBar(R.id.ProgressBar01, activity.fileLength, message.arg1, false);
                activity.notification.contentView.setTextViewText(R.id.tvteaching, (new StringBuilder(String.valueOf(j))).append(" %").toString());
                activity.manager.notify(i, activity.notification);
                break;

            case 3:
                File file = (File) message.obj;
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                // Tapping the finished notification opens the downloaded file with the
                // package-archive type, and auto-cancel removes the notification after that tap.
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                activity.notification.flags = Notification.FLAG_AUTO_CANCEL;
                PendingIntent pendingintent = PendingIntent.getActivity(activity, 0, intent, 0);
                activity.notification.contentIntent = pendingintent;
                activity.installAPK(file);
                activity.manager.notify(i, activity.notification);
                break;

            case 4:
                activity.manager.cancel(i);
                for (Object o : activity.appList) {
                    App app = (App) o;
                    // Each app whose id matches gets its loading flag cleared and its own failure
                    // toast.
                    if (app.getApp_id() == i) {
                        app.setLoading(false);
                        Toast.makeText(activity, app.getAppname() + "下载失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
