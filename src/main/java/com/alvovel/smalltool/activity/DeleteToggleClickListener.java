/*
 * Switches the friend adapter in and out of delete mode and updates the button label and the send
 * view to match.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

final class DeleteToggleClickListener implements View.OnClickListener {
	final FriendConstantActivity activity;

	DeleteToggleClickListener(FriendConstantActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (this.activity.adapter.isDel()) {
			this.activity.adapter.setDel(false);
			// Delete mode off: the label goes back to "删除好友" and the send view is shown again.
			this.activity.firend_dele.setText("删除好友");
			this.activity.textsend.setVisibility(View.VISIBLE);
		} else {
			this.activity.adapter.setDel(true);
			this.activity.firend_dele.setText("完成");
			// INVISIBLE, not GONE, so the hidden send view keeps its space and the layout doesn't
			// shift.
			this.activity.textsend.setVisibility(View.INVISIBLE);
		}
	}
}
