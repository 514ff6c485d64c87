package com.alvovel.smalltool.activity;

import android.os.Message;

final class VoiceFailureNotifier implements Runnable {
  final VoiceSendTask task;

  VoiceFailureNotifier(VoiceSendTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    // Uses the same code 2003 as a text send failure, which ChatHandler handles.
    this.task.activity.handler.sendMessage(Message.obtain(this.task.activity.handler, 2003));
  }
}
