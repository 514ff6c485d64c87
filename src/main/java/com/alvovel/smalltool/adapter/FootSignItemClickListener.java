/*
 * Forwards a grid item tap to the adapter listener's onControlClick with the fixed code 10, the
 * outer row position and the tapped item's index.
 */
package com.alvovel.smalltool.adapter;

import android.view.View;
import android.widget.AdapterView;

final class FootSignItemClickListener implements AdapterView.OnItemClickListener {
	final FootSignAdapter adapter;
	private final int position;

	FootSignItemClickListener(final FootSignAdapter paramFootSignAdapter, final int paramInt) {
		this.adapter = paramFootSignAdapter;
		this.position = paramInt;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		// For example, tapping the third cell in row 4 calls onControlClick(10, 4, 2).
		this.adapter.listener.onControlClick(10, this.position, paramInt);
	}
}
