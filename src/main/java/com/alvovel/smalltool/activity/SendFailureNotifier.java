package com.alvovel.smalltool.activity;

import android.os.Message;

final class SendFailureNotifier implements Runnable {
  final SendMessageTask task;

  SendFailureNotifier(SendMessageTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    // In ChatHandler, 2003 gives the last list message state 201.
    this.task.activity.handler.sendMessage(Message.obtain(this.task.activity.handler, 2003));
  }
}
