/*
 * Receives the adapter's selected-image count and shows it on the finish button, e.g. 3 gives
 * "完成(3)".
 */
package com.alvovel.smalltool.activity;

import com.alvovel.smalltool.adapter.ImageGridAdapter.TextCallback;

final class DoneCountListener implements TextCallback {
	
	final ImageGridActivity activity;
	DoneCountListener(ImageGridActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onListen(int count) {
		activity.bt.setText("完成(" + count + ")");
	}
}
