/*
 * Removes one selected photo and tells the grid to redraw.
 */
package com.alvovel.smalltool.activity.fragment;

import android.view.View;

import com.alvovel.smalltool.utils.image.Bimp;

final class SigninDeletePhotoListener implements View.OnClickListener {
	final SigninFragment.GridAdapter gridAdapter;
	private final int position;

	SigninDeletePhotoListener(SigninFragment.GridAdapter gridAdapter,
			int position) {
		this.gridAdapter = gridAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View paramView) {
		// The same index is removed from both lists so they stay aligned; remove(int) shifts every
		// later item down by one.
		Bimp.bmp.remove(this.position);
		Bimp.drr.remove(this.position);
		// SigninGridHandler handles message 1 by calling notifyDataSetChanged on the fragment's
		// adapter.
		this.gridAdapter.handler.sendEmptyMessage(1);
	}
}
