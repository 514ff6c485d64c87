package com.alvovel.smalltool.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

/**
 * "分享"：把二维码名片存到 SD 卡(qrcard/xx.png)，再交给系统分享
 */
final class ShareQrCodeImageCallback implements View.OnClickListener {
	final MyQRCode code;

	ShareQrCodeImageCallback(MyQRCode myQRCode) {
		code = myQRCode;
	}

	@Override
	public final void onClick(View v) {
		code.selectDialog.dismiss();
		code.save3SDcard();
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qrcard/xx.png");
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		intent.putExtra(Intent.EXTRA_TEXT, code.contentString);
		code.startActivity(Intent.createChooser(intent, "分享"));
	}
}
