/*
 * Confirms an SOS from a dialog. It closes the dialog, then submits the name, the prepared point
 * and the coordinates parsed from their strings.
 */
package com.alvovel.smalltool.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.alvovel.map.config.GeoPointxy;

// SOS提交
final class SosSubmitClickListener implements OnClickListener {

	private final String latitude;
	private final String longitude;
	private final Dialog dialog;
	private final String name;
	private final GeoPointxy point;
	final MainActivity activity;
	SosSubmitClickListener(MainActivity activity,Dialog dialog,String name,GeoPointxy point,String latitude,String longitude)
	{
		this.activity = activity;
		this.dialog = dialog;
		this.name = name;
		this.point = point;
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();

		// 提交求救信息
		activity.doSosSubmit(name, point,
				Double.valueOf(latitude), Double.valueOf(longitude));
	}
}
