/*
 * Copies the adapter's chosen image paths into the static list Bimp.drr and then closes the grid.
 */
package com.alvovel.smalltool.activity;

import android.view.View;

import com.alvovel.smalltool.utils.image.Bimp;

import java.util.List;

// 确认选择：将选中的图片路径加入已选列表
final class ConfirmSelectClickListener implements View.OnClickListener {
	final ImageGridActivity activity;

	ConfirmSelectClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<String> list = activity.adapter.pathList;
		for (int i = 0; i < list.size(); i++) {
			// The size is checked before each add, so once the cap is reached the remaining paths
			// are skipped and existing entries are kept.
			if (Bimp.drr.size() <= 4) {
				Bimp.drr.add(list.get(i));
			}

		}
		activity.finish();
	}
}
