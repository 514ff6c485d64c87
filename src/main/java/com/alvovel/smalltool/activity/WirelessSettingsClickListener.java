/*
 * Opens the system wireless settings when its view is clicked, adding the new-task flag to the
 * intent before starting it.
 */
package com.alvovel.smalltool.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class WirelessSettingsClickListener implements
		android.view.View.OnClickListener {

	final BaseBaseActivity activity;

	WirelessSettingsClickListener(BaseBaseActivity basebaseactivity) {
		activity = basebaseactivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
