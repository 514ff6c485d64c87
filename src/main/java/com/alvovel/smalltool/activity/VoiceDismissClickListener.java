/*
 * Closes the voice prompt dialog, first removing the head of the activity's voice list when flag
 * is set. An empty list would make remove(0) throw.
 */
package com.alvovel.smalltool.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

// 播放声音后提示窗
final class VoiceDismissClickListener implements OnClickListener {

	final MainActivity activity;
	private final boolean flag;
	private final Dialog dialog;

	VoiceDismissClickListener(MainActivity activity, boolean flag, Dialog dialog) {
		this.activity = activity;
		this.flag = flag;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (flag) {
			activity.voiceList.remove(0);
		}
		dialog.dismiss();
	}
}
