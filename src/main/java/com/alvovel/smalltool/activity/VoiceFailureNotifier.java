/*
 * Works like the text failure notifier but for voice: on the main looper it passes the failed
 * message to the activity's handler with what 2003, and ChatHandler then marks it with state 201.
 */
package com.alvovel.smalltool.activity;

import android.os.Message;

import com.alvovel.db.domain.ChatMessage;

final class VoiceFailureNotifier implements Runnable {
  final VoiceSendTask task;
  private final ChatMessage message;

  VoiceFailureNotifier(VoiceSendTask task, ChatMessage message) {
    this.task = task;
    this.message = message;
  }

  @Override
  public final void run() {
    this.task.activity.handler.sendMessage(Message.obtain(this.task.activity.handler, 2003, this.message));
  }
}
