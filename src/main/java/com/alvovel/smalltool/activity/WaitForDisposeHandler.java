/*
 * Finishes a request handled by HandleChatRunnable on the handler's thread.
 */
package com.alvovel.smalltool.activity;

import android.os.Handler;
import android.os.Message;

// handler消息处理
final class WaitForDisposeHandler extends Handler {
    final WaitForDisposeActivity activity;

    WaitForDisposeHandler(WaitForDisposeActivity waitfordisposeactivity) {
        activity = waitfordisposeactivity;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case 2000: // 处理用过显示toast来消息数据处理状态
                // HandleChatRunnable has already removed the entry, so this refresh drops it from
                // view; only success also broadcasts a friend list refresh.
                activity.adapter.notifyDataSetChanged();
                activity.showToast("处理成功");

                // 发送刷新朋友列表的广播
                activity.sendRefreshFriend();
                break;

            // A refusal refreshes the list and confirms with a toast; other what values are
            // ignored.
            case 2001:
                activity.adapter.notifyDataSetChanged();
                activity.showToast("拒绝成功");
                break;
        }
    }
}
