/*
 * Toggles the landmark list between normal and delete mode, labelling the button with the action
 * the next tap will take.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class EditToggleClickListener implements OnClickListener {
	final LandmarkActivity activity; 
	EditToggleClickListener(LandmarkActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Flag 2 is set on every tap, whichever way the toggle goes.
		activity.searchAdapter.setFlag(2);
		if (activity.searchAdapter.isDelete()) {
			activity.edittext.setText("编辑");
			activity.searchAdapter.setDelete(false);
		} else {
			activity.edittext.setText("完成");
			activity.searchAdapter.setDelete(true);
		}
	}
}
