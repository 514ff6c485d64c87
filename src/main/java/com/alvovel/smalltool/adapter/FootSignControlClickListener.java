/*
 * Forwards a tap to the adapter listener's onControlClick with three arguments: the adapter's type
 * as read at click time, the row position captured at construction, and 0.
 */
package com.alvovel.smalltool.adapter;

import android.view.View;

final class FootSignControlClickListener implements View.OnClickListener {
	final FootSignAdapter adapter;
	private final int position;

	FootSignControlClickListener(final FootSignAdapter paramFootSignAdapter, final int paramInt) {
		this.adapter = paramFootSignAdapter;
		this.position = paramInt;
	}

	public final void onClick(View paramView) {
		this.adapter.listener.onControlClick(this.adapter.type, this.position, 0);
	}
}
