/*
 * Opens the image grid for the tapped album, passes it that album's image list, and closes the
 * album list.
 */
package com.alvovel.smalltool.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovel.db.domain.ImageBucket;

import java.io.Serializable;

/**
 *	个人：进入相册点击事件
 */
final class ShowPhotosItemClickListener implements AdapterView.OnItemClickListener {
	final ShowPhotosActivity activity;

	ShowPhotosItemClickListener(ShowPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ImageGridActivity.class);
		// position indexes dataList directly; the image list is cast to Serializable so it fits in
		// the intent extra named imagelist.
		intent.putExtra("imagelist", (Serializable) ((ImageBucket) activity.dataList.get(position)).imageList);
		activity.startActivity(intent);
		// Finishing here means pressing back from the grid does not return to the album list.
		activity.finish();
	}
}
