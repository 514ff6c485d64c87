package com.alvovel.smalltool.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds both left and right layouts of a chat row, plus its text, voice, picture and status views,
 * and the views that ChattingAdapter2 binds.
 */
final class ChattingViewHolder {
	public TextView contentText;
	public ImageView avatarImage;
	public LinearLayout rightLayout;
	public LinearLayout leftLayout;
	public TextView durationText;
	public ImageView pictureImage;
	public ImageView voiceImage;
	public TextView statusText;
	public TextView nameText;
	public TextView timeText;
	public LinearLayout timeLayout;
	public TextView statusView;
	public TextView voiceTextView;
	public ImageView icon1;
	public ImageView icon2;
	public ImageView icon3;
	public LinearLayout voiceLayout;
	ImageView progressImage;
	private boolean visible = true;

	ChattingViewHolder() {
	}

	// Second entry, with an unused marker byte
	ChattingViewHolder(final byte accessMarker) {
		this();
	}
}
