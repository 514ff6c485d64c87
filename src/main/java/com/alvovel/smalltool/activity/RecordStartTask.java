/*
 * Starts recording only if canStart is still set when the task runs, so clearing the flag
 * beforehand cancels the start.
 */
package com.alvovel.smalltool.activity;

final class RecordStartTask implements Runnable {
  final ChatActivity activity;

  RecordStartTask(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (this.activity.canStart)
      this.activity.beginRecord();
  }
}
