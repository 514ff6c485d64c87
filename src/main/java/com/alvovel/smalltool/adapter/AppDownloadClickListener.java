/*
 * Click handler that forwards a tap to the adapter's download callback, passing the row position
 * captured when the listener was created.
 */
package com.alvovel.smalltool.adapter;

import android.view.View;

final class AppDownloadClickListener implements View.OnClickListener {
	final AppAdapter adapter;
	private final int position;

	AppDownloadClickListener(final AppAdapter paramAppAdapter, final int paramInt) {
		this.adapter = paramAppAdapter;
		this.position = paramInt;
	}

	public final void onClick(View paramView) {
		this.adapter.download.onDownload(this.position);
	}
}
