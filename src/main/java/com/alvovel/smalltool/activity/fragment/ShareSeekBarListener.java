package com.alvovel.smalltool.activity.fragment;

import com.alvovel.smalltool.view.ZJBCircleSeekBar;

/**
 * Keeps the fragment's progress value in step with the circular seek bar.
 */
final class ShareSeekBarListener implements ZJBCircleSeekBar.OnCircleSeekBarChangeListener {
	final ShareFragment fragment;

	ShareSeekBarListener(ShareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onProgressChanged(ZJBCircleSeekBar seekBar,
			int progress, boolean fromUser) {
		// Stored as text; the send listener later reads the value back from the text view, not
		// from this field.
		this.fragment.mProgress = ("" + progress);
		this.fragment.textView.setText(this.fragment.mProgress);
	}
}
