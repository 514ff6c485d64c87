/*
 * Forwards any tap on its view to the adapter listener's fristClick, passing nothing from the view
 * itself.
 */
package com.alvovel.smalltool.adapter;

import android.view.View;

final class FootSignFirstClickListener implements View.OnClickListener {
	final FootSignAdapter adapter;

	FootSignFirstClickListener(final FootSignAdapter paramFootSignAdapter) {
		this.adapter = paramFootSignAdapter;
	}

	public final void onClick(View paramView) {
		this.adapter.listener.fristClick();
	}
}
