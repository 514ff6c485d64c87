/*
 * Saves the selected landmark under the name the user typed, and shows a prompt instead when the
 * input is blank.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class SaveNameClickListener implements OnClickListener {
	
	final LandmarkActivitis activity;
	
	SaveNameClickListener(LandmarkActivitis activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String name = activity.editText.getText().toString().trim();
		// The text is trimmed first, so input made only of spaces counts as empty.
		if (name == null || "".equals(name)) {
			Toast.makeText(activity, "请输入名称", Toast.LENGTH_SHORT).show();
		} else {
			// The name is written onto the shared selectInfo object before the save request, so
			// selectInfo must already be set.
			activity.selectInfo.setName(name);
			activity.requestSaveLandmark(activity.selectInfo);
		}
	}
}
