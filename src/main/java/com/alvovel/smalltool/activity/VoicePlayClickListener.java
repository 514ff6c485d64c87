/*
 * Plays the first queued voice entry through the activity's animation helper, animating the given
 * image view. The entry is only read, not removed, so repeated taps replay it.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

// 播放声音按钮监听
final class VoicePlayClickListener implements OnClickListener {

	final MainActivity activity;
	private final ImageView imageView;

	VoicePlayClickListener(MainActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		activity.myAnim.play(activity.voiceList.get(0), imageView);
	}
}
