/*
 * Forwards a tapped row position to the activity's address adapter, which records it through
 * setmFlagPosition.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.widget.AdapterView;

final class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final FriendConstantActivity activity;

	AddressItemClickListener(FriendConstantActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// Only the position is passed on; the row view and id are not read.
		this.activity.addressAdapter.setmFlagPosition(position);
	}
}
