/*
 * Records the tapped search result as the chosen landmark, but only while the adapter is in select
 * mode. Taps in any other mode are ignored.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.alvovel.smalltool.bean.MyLocationInfo;

final class LandmarkItemClickListener implements OnItemClickListener {

	final LandmarkActivity activity;
	LandmarkItemClickListener(LandmarkActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> result, View view, int position,
			long id) {
		if (activity.searchAdapter.isSelect()) {
			// The position goes to the adapter first, then indexes mListData three times.
			// mListData must stay index-aligned with the list rows, or the wrong landmark is
			// chosen.
			activity.searchAdapter.setFlagPositoin(position);

			activity.selectInfo = ((MyLocationInfo) activity.mListData.get(position));
			activity.intentName = ((MyLocationInfo) activity.mListData.get(position)).getName();
			activity.intentAddr = ((MyLocationInfo) activity.mListData.get(position)).getAddr();
		} 
	}
}
