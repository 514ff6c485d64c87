/*
 * Updates the settings screen from broadcasts: it shows the newly found address and lights the
 * message or friend badge.
 */
package com.alvovel.smalltool.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.utils.Tool;

final class SetupReceiver extends BroadcastReceiver {
	final SetupFragment fragment;

	private SetupReceiver(SetupFragment fragment) {
		this.fragment = fragment;
	}

	// Package-level entry point used by the owning fragment; the byte argument is ignored.
	SetupReceiver(SetupFragment fragment, byte ignored) {
		this(fragment);
	}

	@Override
	public final void onReceive(Context paramContext, Intent paramIntent) {
		// A broadcast with no action would throw NullPointerException on the equals calls below.
		String str = paramIntent.getAction();
		if (str.equals("org.androidpn.client.ADDRESS")) {
			// A null or blank address leaves the label unchanged and keeps any progress dialog
			// open.
			if ((MapConstants.nowAddress != null)
					&& (!"".equals(MapConstants.nowAddress.trim()))) {
				this.fragment.textloginloc.setText("地址:" + MapConstants.nowAddress);
				if ((this.fragment.progressDialog != null)
						&& (this.fragment.progressDialog.isShowing())) {
					this.fragment.progressDialog.dismiss();
					// Clearing the reference means later address broadcasts update the label
					// without dismissing again or showing the success toast.
					this.fragment.progressDialog = null;
					Tool.toast(this.fragment.getActivity(), "刷新成功！");
				}
			}
		}
		else {
			if (str.equals("org.androidpn.client.SHOW_MAINMENUPOP")) {
				this.fragment.iv_msg_flag.setVisibility(View.VISIBLE);
				return;
			}
			// Three different actions all show the same friend badge.
			if (str.equals("friendmsg")) {
				this.fragment.iv_friend_flag.setVisibility(View.VISIBLE);
				return;
			}
			if (str.equals("org.androidpn.client.SHOW_NOTIFICATIO_FRIEND")) {
				this.fragment.iv_friend_flag.setVisibility(View.VISIBLE);
				return;
			}
			if (str.equals("redhot")) {
				this.fragment.iv_friend_flag.setVisibility(View.VISIBLE);
				return;
			}
		}
	}
}
