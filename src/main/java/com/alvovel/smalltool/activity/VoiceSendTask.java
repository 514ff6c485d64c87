/*
 * Sends a recorded voice of the given duration through sendMegVoice off the main thread; on any
 * exception it posts a VoiceFailureNotifier carrying the activity's current sendingMessage to the
 * main looper, then prints the stack trace.
 */
package com.alvovel.smalltool.activity;

import android.os.Handler;
import android.os.Looper;

final class VoiceSendTask implements Runnable {
  final ChatActivity activity;
  private final int duration;

  VoiceSendTask(ChatActivity activity, int duration) {
    this.activity = activity;
    this.duration = duration;
  }

  @Override
  public final void run() {
    try {
      this.activity.sendMegVoice(this.duration);
      return;
    } catch (Exception localException) {
      new Handler(Looper.getMainLooper()).post(new VoiceFailureNotifier(this, this.activity.sendingMessage));
      localException.printStackTrace();
    }
  }
}
