package com.alvovel.smalltool.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvovel.map.config.MapConstants;

/**
 * 分享出行：用短信发我的位置
 */
final class SharedTravelSmsListener implements View.OnClickListener {
	final MainHomeActivity activity;
	private final Dialog dialog;

	SharedTravelSmsListener(MainHomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", "我在：" + MapConstants.nowAddress);
		activity.startActivity(intent);
	}
}
