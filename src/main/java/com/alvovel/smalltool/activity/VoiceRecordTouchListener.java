/*
 * Drives press-and-hold voice recording: a press schedules the start 400 ms later, release either
 * cancels it or ends the recording, and a move stops the level smoothing.
 */
package com.alvovel.smalltool.activity;

import android.view.MotionEvent;
import android.view.View;

final class VoiceRecordTouchListener implements View.OnTouchListener {
	final FriendConstantActivity activity;

	VoiceRecordTouchListener(FriendConstantActivity activity) {
		this.activity = activity;
	}

	VoiceRecordTouchListener(FriendConstantActivity activity, byte unused) {
		this(activity);
	}

	public final boolean onTouch(View v, MotionEvent event) {
		// Only the view with id 2131362039 is handled; touches on any other view return false at
		// once.
		int viewId = v.getId();
		switch (viewId) {
		case 2131362039:
			// Stops the playback animation on every event for this view, before the action is
			// checked.
			this.activity.myAnim.stop();
			break;
		default:
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Down time and event time share the same uptime clock, so their difference below is
			// the press length.
			this.activity.startTime = event.getDownTime();
			this.activity.canStart = true;
			this.activity.comeVoiceButton.setBackgroundResource(2130837551);
			// Recording starts only if the press lasts 400 ms; the posted runnable checks canStart
			// first.
			this.activity.handler.postDelayed(this.activity.recodeRun, 400L);
			this.activity.voiceAllLayout.setVisibility(View.INVISIBLE);
			break;
		case MotionEvent.ACTION_UP:
			this.activity.comeVoiceButton.setBackgroundResource(2130837550);
			// a press shorter than the record delay cancels the pending start
			if (event.getEventTime() - this.activity.startTime < 400L) {
				this.activity.canStart = false;
				this.activity.handler.removeCallbacks(this.activity.recodeRun);
			} else {
				this.activity.comeVoiceSecond.setText(" 0”");
				this.activity.endRecord();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Once set, ComeVoiceProgressListener stops updating preAmp.
			this.activity.recordMic = true;
		}

		// Never consumes the event, so the view's own touch handling still runs.
		return false;
	}
}
