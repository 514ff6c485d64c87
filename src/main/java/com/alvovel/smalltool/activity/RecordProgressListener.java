/*
 * Receives recording progress, passes the elapsed value divided by 1000 to setVoiceTime, smooths
 * the level into preAmp, and ends the recording once that value reaches 60.
 */
package com.alvovel.smalltool.activity;

import android.widget.Toast;

import com.alvovel.smalltool.utils.MyAudioRecord;

final class RecordProgressListener implements MyAudioRecord.ProcessListener {
  final ChatActivity activity;

  RecordProgressListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onProgress(int paramInt, long paramLong) {
    paramInt /= 1000;
    long l = paramLong / 1000L;
    this.activity.setVoiceTime((int)l);
    if (!this.activity.recordMic) {
      // Weighted mean with integer division: level 10 after a preAmp of 5 gives (60 + 20) / 10 =
      // 8.
      this.activity.preAmp = ((paramInt * 6 + this.activity.preAmp * 4) / 10);
    }
    if (l >= 60L) {
      Toast.makeText(this.activity, "时间到了，发送", Toast.LENGTH_SHORT).show();
      this.activity.endRecord();
    }
  }
}
