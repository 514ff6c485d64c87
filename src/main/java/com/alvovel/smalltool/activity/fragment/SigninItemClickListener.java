/*
 * Opens the add-photo popup when the grid's extra last cell is tapped.
 */
package com.alvovel.smalltool.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.alvovel.smalltool.utils.image.Bimp;

final class SigninItemClickListener implements AdapterView.OnItemClickListener {
	final SigninFragment fragment;

	SigninItemClickListener(SigninFragment fragment) {
		this.fragment = fragment;
	}

	// The cell after the last photo is the "add photo" entry.
	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int position, long id) {
		// With three photos the add cell is at position 3; taps on photo cells do nothing.
		if (position == Bimp.bmp.size())
			new SigninFragment.PopupWindows(this.fragment, this.fragment.activity,
					this.fragment.gv_photo);
	}
}
