/*
 * Toggles an image grid cell's selection on click, with a cap of four between images already in
 * Bimp.drr and the adapter's selectTotal. Each change updates the cell's look, selectTotal,
 * pathList and the optional text callback. When the cap is reached, a click can only deselect. A
 * click on an unselected cell then sends message 0 to the adapter's handler.
 */
package com.alvovel.smalltool.adapter;

import android.os.Message;
import android.view.View;

import com.alvovel.db.domain.ImageItem;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.image.Bimp;

final class ImageGridClickListener implements View.OnClickListener {

	private final int position;
	final ImageGridAdapter adapter;
	private final ImageItem imageItem;
	private final ImageGridViewHolder holder;

	ImageGridClickListener(ImageGridAdapter adapter, int position,
			ImageItem imageItem2, ImageGridViewHolder holder) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.imageItem = imageItem2;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		String imagePath = ((ImageItem) adapter.dataList.get(position)).imagePath;
		// Example: with 2 paths in Bimp.drr and selectTotal 1, the sum is 3, so this branch runs
		// and a select raises selectTotal to 4. The next click on an unselected cell takes the
		// branch below.
		if ((Bimp.drr.size() + adapter.selectTotal) < 4) {
			imageItem.isSelected = !imageItem.isSelected;
			if (imageItem.isSelected) {
				holder.secondImage.setImageResource(R.drawable.image_selected);
				holder.titleText
						.setBackgroundResource(R.drawable.bongan_photo_bg);
				adapter.selectTotal++;
				if (adapter.textcallback != null) {
					adapter.textcallback.onListen(adapter.selectTotal);
				}
				adapter.pathList.add(imagePath);
			} else if (!imageItem.isSelected) {
				holder.secondImage.setImageResource(-1);
				holder.titleText.setBackgroundColor(0x00000000);
				adapter.selectTotal--;
				if (adapter.textcallback != null) {
					adapter.textcallback.onListen(adapter.selectTotal);
				}
				// Removes the first path equal to imagePath. That is the entry added when this
				// cell was selected.
				adapter.pathList.remove(imagePath);
			}
		} else if ((Bimp.drr.size() + adapter.selectTotal) >= 4) {
			if (imageItem.isSelected) {
				imageItem.isSelected = !imageItem.isSelected;
				holder.secondImage.setImageResource(-1);
				holder.titleText.setBackgroundColor(0x00000000);
				adapter.selectTotal--;
				if (adapter.textcallback != null) {
					adapter.textcallback.onListen(adapter.selectTotal);
				}
				adapter.pathList.remove(imagePath);
			} else {
				// At the cap, clicking an unselected cell changes nothing here. It only posts
				// message 0 for the handler to act on.
				Message.obtain(adapter.mHandler, 0).sendToTarget();
			}
		}

	}

}
