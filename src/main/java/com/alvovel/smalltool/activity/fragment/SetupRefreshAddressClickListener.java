/*
 * Click handler that asks the app for a fresh current address. With no network it only shows a
 * toast and returns, leaving the dialog and menu open.
 */
package com.alvovel.smalltool.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.Util;
import com.alvovel.xmpp.NotificationService;

final class SetupRefreshAddressClickListener implements View.OnClickListener{
	final SetupFragment fragment;

	SetupRefreshAddressClickListener(SetupFragment setupfragment){
		fragment = setupfragment;
	}

	@Override
	public final void onClick(final View view){
		if(!Util.isNetworkConnected(fragment.activity)){
			Tool.toast(fragment.getActivity(), "无网络，请查看网络连接");
			return;
		}
		// The location service is started with action "mylocationpxy" only when an address is
		// already known; the dialog dismissal, loading dialog, DO_ACTION_REFRESH_ADDRESS broadcast
		// and menu close happen either way.
		if(MapConstants.nowAddress != null && !"".equals(MapConstants.nowAddress)){
			Intent intent = new Intent(fragment.getActivity(), NotificationService.class);
			intent.setAction("mylocationpxy");
			fragment.getActivity().startService(intent);
		}
		fragment.selectDialog.dismiss();
		fragment.showLoadingDialog();
		Intent intent1 = new Intent("DO_ACTION_REFRESH_ADDRESS");
		fragment.getActivity().sendBroadcast(intent1);
		fragment.closeMenu();
		
	}
}
