/*
 * Runs on the main looper after a text send fails and hands the failed message to the activity's
 * handler as a message with what 2003.
 */
package com.alvovel.smalltool.activity;

import android.os.Message;

import com.alvovel.db.domain.ChatMessage;

final class SendFailureNotifier implements Runnable {
  final SendMessageTask task;
  private final ChatMessage message;

  SendFailureNotifier(SendMessageTask task, ChatMessage message) {
    this.task = task;
    this.message = message;
  }

  @Override
  public final void run() {
    // In ChatHandler, 2003 gives the failed message state 201.
    this.task.activity.handler.sendMessage(Message.obtain(this.task.activity.handler, 2003, this.message));
  }
}
