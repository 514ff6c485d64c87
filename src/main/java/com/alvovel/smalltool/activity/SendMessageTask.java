package com.alvovel.smalltool.activity;

import android.os.Handler;
import android.os.Looper;

final class SendMessageTask implements Runnable {
  final ChatActivity activity;

  SendMessageTask(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      this.activity.sendMsg();
      return;
    } catch (Exception localException) {
      // The failure is reported through the main looper, and the exception itself is dropped.
      new Handler(Looper.getMainLooper()).post(new SendFailureNotifier(this));
    }
  }
}
