/*
 * Records a tapped search result: the adapter is told which row is selected, and the matching
 * MyLocationInfo from mListData becomes the activity's chosen place.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alvovel.smalltool.bean.MyLocationInfo;

final class LandItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final AddLandActivity activity;

	LandItemClickListener(AddLandActivity addlandactivity) {
		activity = addlandactivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		activity.adapter.setFlagPositoin(i);
		activity.info = (MyLocationInfo) activity.mListData.get(i);
	}
}
