/*
 * Shows the current address, with an inline icon in front, each time an address broadcast arrives.
 */
package com.alvovel.smalltool.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.alvovel.map.config.MapConstants;

final class SigninAddressReceiver extends BroadcastReceiver {
	final SigninFragment fragment;

	SigninAddressReceiver(SigninFragment fragment) {
		this.fragment = fragment;
	}

	// Package-level entry point used by the owning fragment; the byte argument is ignored.
	SigninAddressReceiver(SigninFragment fragment, byte ignored) {
		this(fragment);
	}

	@Override
	public final void onReceive(Context paramContext, Intent paramIntent) {
		if (paramIntent.getAction().equals("org.androidpn.client.ADDRESS")) {
			// Placeholder text shown while MapConstants.nowAddress is null or blank.
			String str = "正在获取地址····";
			if ((MapConstants.nowAddress != null)
					&& (!("".equals(MapConstants.nowAddress.trim()))))
				str = MapConstants.nowAddress;
			// The img source is passed to the fragment's imgGetter, which returns the drawable to
			// show in front of the spaced address.
			this.fragment.tv_address.setText(Html.fromHtml(
					"<img src=\"2130837713\" />&nbsp;&nbsp;&nbsp;" + str,
					this.fragment.imgGetter, null));
		}
	}
}
