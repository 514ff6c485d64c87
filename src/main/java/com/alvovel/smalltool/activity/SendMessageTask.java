/*
 * Sends one text through sendMsg off the main thread; on any exception it posts a
 * SendFailureNotifier to the main looper, so the failure is marked on the UI thread.
 */
package com.alvovel.smalltool.activity;

import android.os.Handler;
import android.os.Looper;

final class SendMessageTask implements Runnable {
  final ChatActivity activity;
  private final String text;

  SendMessageTask(ChatActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public final void run() {
    try {
      this.activity.sendMsg(this.text);
      return;
    } catch (Exception localException) {
      // sendingMessage is read at catch time, so the notice carries whatever message the activity
      // holds at that moment.
      new Handler(Looper.getMainLooper()).post(new SendFailureNotifier(this, this.activity.sendingMessage));
    }
  }
}
