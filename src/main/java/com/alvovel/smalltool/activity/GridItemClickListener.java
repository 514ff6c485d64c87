/*
 * Responds to any grid cell tap by asking the adapter to redraw. The position and other arguments
 * are ignored, so the redraw shows only the state the adapter already holds.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

// 图片选择列表GridView点击回调
final class GridItemClickListener implements OnItemClickListener {
	
	final ImageGridActivity activity;
	
	GridItemClickListener(ImageGridActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		activity.adapter.notifyDataSetChanged();
	}
}
