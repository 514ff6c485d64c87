/*
 * Handles the confirm button of a dialog whose action depends on type. Type 0 opens the footprint
 * screen with the user's id, name and both image URLs. Type 1 only closes the dialog. Type 2
 * submits an SOS at the given coordinates. When flag is set, the first entry of the activity's
 * voice list is removed before anything else.
 */
package com.alvovel.smalltool.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.alvovel.map.config.GeoPointxy;

// 对话框按钮：按类型打开足迹页或提交求救
final class DialogActionClickListener implements OnClickListener {

	private final int type;
	private final String userId;
	private final String username;
	private final String smallImgUrl;
	private final String largeImgUrl;
	private final String latitude;
	private final String longitude;
	private final boolean flag;
	private final Dialog dialog;
	final MainActivity activity;

	DialogActionClickListener(MainActivity activity, boolean flag,
			Dialog dialog, int type, String userId, String username,
			String smallImgUrl, String largeImgUrl, String latitude,
			String longitude) {
		this.activity = activity;
		this.flag = flag;
		this.dialog = dialog;
		this.type = type;
		this.userId = userId;
		this.username = username;
		this.smallImgUrl = smallImgUrl;
		this.largeImgUrl = largeImgUrl;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public void onClick(View v) {
		// remove(0) throws IndexOutOfBoundsException on an empty list, so flag may only be true
		// while at least one voice entry is queued.
		if (flag) {
			activity.voiceList.remove(0);
		}
		dialog.dismiss();
		if (type == 0) { // 好友定位
			Intent intent = new Intent(activity, FootprintActivity.class);
			intent.putExtra("userid", userId);
			intent.putExtra("username", username);
			intent.putExtra("smallimgurl", smallImgUrl);
			intent.putExtra("largeimgurl", largeImgUrl);
			activity.startActivity(intent);
		} else if (type == 1) {
		} else if (type == 2) { // SOS提交
			GeoPointxy geopoint = new GeoPointxy();
			// Coordinates arrive as decimal-degree strings and are scaled to micro-degrees, e.g.
			// "30.5" becomes 30500000.0. A non-numeric string throws NumberFormatException before
			// the SOS is sent.
			geopoint.setLatitudeE6(Double.parseDouble(latitude) * 1E6);
			geopoint.setLongitudeE6(Double.parseDouble(longitude) * 1E6);
			activity.doSosSubmit(username, geopoint, Double.valueOf(latitude),
					Double.valueOf(longitude));
		}
	}
}
