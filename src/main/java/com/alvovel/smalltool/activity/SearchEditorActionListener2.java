/*
 * Runs a place search from the search box's editor action.
 */
package com.alvovel.smalltool.activity;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

final class SearchEditorActionListener2 implements
		android.widget.TextView.OnEditorActionListener {
	final AddLandActivity activity;

	SearchEditorActionListener2(AddLandActivity addlandactivity) {
		activity = addlandactivity;
	}

	public final boolean onEditorAction(TextView textview, int i,
			KeyEvent keyevent) {
		String s = activity.Etext.getText().toString();
		// Empty text only shows a prompt toast; otherwise the keyword is searched within the fixed
		// city "北京".
		if (s.equals(""))
			Toast.makeText(activity, "请输入搜索关键词！", 0).show();
		else
			activity.mkSearch.poiSearchInCity("北京", s);
		// Returning false marks the action unhandled, so the editor's default behaviour still
		// runs.
		return false;
	}
}
