/*
 * Dialog confirm handler that removes a landmark row locally, then asks the adapter to delete it
 * on the server by id.
 */
package com.alvovel.smalltool.adapter;

import android.content.DialogInterface;

import com.alvovel.smalltool.bean.MyLocationInfo;

final class LandmarkDeleteClickListener implements DialogInterface.OnClickListener {
	final LandmarkSearchAdapter adapter;
	private final int position;

	LandmarkDeleteClickListener(final LandmarkSearchAdapter paramLandmarkSearchAdapter, final int paramInt) {
		this.adapter = paramLandmarkSearchAdapter;
		this.position = paramInt;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		// The item is read before removal so its id is kept. The list refreshes before the delete
		// request is sent.
		MyLocationInfo localMyLocationInfo = (MyLocationInfo)this.adapter.mList.get(this.position);
		this.adapter.mList.remove(this.position);
		this.adapter.id = localMyLocationInfo.getId();
		this.adapter.notifyDataSetChanged();
		this.adapter.requestDeletelandmark(this.adapter.id);
	}
}
