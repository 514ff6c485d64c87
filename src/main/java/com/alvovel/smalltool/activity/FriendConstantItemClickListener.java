/*
 * Finishes FriendConstantActivity when the last entry of mEditList is tapped.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.widget.AdapterView;

final class FriendConstantItemClickListener implements AdapterView.OnItemClickListener {
	final FriendConstantActivity activity;

	FriendConstantItemClickListener(FriendConstantActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView list, View view, int position, long id) {
		// With 5 entries only position 4 matches. With an empty list the target is -1, so no
		// position ever matches.
		if (position == this.activity.mEditList.size() - 1) {
			this.activity.finish();
		}

	}
}
