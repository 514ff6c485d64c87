/*
 * Click handler for the Tencent option: it dismisses the chooser dialog, then uses
 * Sharing.shareBySys, just like the Baidu and system options.
 */
package com.torvenia.ver;

import android.app.Dialog;
import android.view.View;

/**
 * 分享到腾讯：关闭选择框，用系统分享把推荐文字发给选中的应用
 */
final class ShareToTencentClickListener implements View.OnClickListener {
	final Sharing sharing;
	private final Dialog dialog;

	ShareToTencentClickListener(Sharing sharing, Dialog dialog) {
		this.sharing = sharing;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		sharing.shareBySys();
	}
}
