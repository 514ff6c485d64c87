/*
 * Handles the two buttons of the download dialog on the welcome screen: cancel closes that screen,
 * submit opens the download web page through a VIEW intent, and both then dismiss the dialog.
 */
package com.alvovel.smalltool.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

final class DownloadDialogClickListener implements
		com.torvenia.widget.dialog.CustomDialog.OnCustomDialogClickListener {
	final WelcomeActivity activity;

	DownloadDialogClickListener(WelcomeActivity welcomeactivity) {
		activity = welcomeactivity;
	}

	public final void cancel(Dialog dialog) {
		activity.finish();
		dialog.dismiss();
	}

	public final void submit(Dialog dialog) {
		Uri uri = Uri.parse("http://www.app-download.example/getapk.html");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
		dialog.dismiss();
	}
}
