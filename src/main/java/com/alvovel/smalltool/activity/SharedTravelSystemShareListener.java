package com.alvovel.smalltool.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alvovel.map.config.MapConstants;

/**
 * 分享出行：交给系统的分享列表
 */
final class SharedTravelSystemShareListener implements View.OnClickListener {
	final MainHomeActivity activity;
	private final Dialog dialog;

	SharedTravelSystemShareListener(MainHomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "我在：" + MapConstants.nowAddress);
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}
}
