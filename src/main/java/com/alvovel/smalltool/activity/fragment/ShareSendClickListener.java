/*
 * Builds a share text from the user's id, the current time and the chosen seek bar value, and
 * opens the system chooser to send it.
 */
package com.alvovel.smalltool.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.alvovel.smalltool.utils.Tool;

import java.util.Date;

final class ShareSendClickListener implements View.OnClickListener {
	final ShareFragment fragment;

	ShareSendClickListener(ShareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View paramView) {
		Date localDate = new Date();
		// Milliseconds since the epoch, kept on the fragment as mDate and put into the link.
		this.fragment.mDate = String.valueOf(localDate.getTime());
		// The uid, the time and the text view's value each go through Tool.numToLetter before they
		// are joined with slashes.
		String str = "看我到哪了 www.share-link.example/C/"
				+ Tool.numToLetter(Long.toString(this.fragment.uid)) + "/"
				+ Tool.numToLetter(this.fragment.mDate) + "/"
				+ Tool.numToLetter(this.fragment.textView.getText().toString())
				+ " 【找你呐-手机定位神器】";
		Intent localIntent = new Intent(Intent.ACTION_SEND);
		localIntent.setType("text/plain");
		localIntent.putExtra(Intent.EXTRA_TEXT, str);
		localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.fragment.startActivity(Intent.createChooser(localIntent, "分享"));
	}
}
