/*
 * Prepares ChatActivity in a fixed order: the head icon from the intent, then the adapter, then
 * the query that fills it; an exception in any step skips the steps after it and is only printed.
 */
package com.alvovel.smalltool.activity;

import android.content.Intent;

final class InitTask implements Runnable {
  final ChatActivity activity;
  private final Intent intent;

  InitTask(ChatActivity activity, Intent intent) {
    this.activity = activity;
    this.intent = intent;
  }

  @Override
  public final void run() {
    try {
      this.activity.setHeadIcon(this.intent);
      this.activity.initAdapter();
      this.activity.query();
      return;
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }
}
