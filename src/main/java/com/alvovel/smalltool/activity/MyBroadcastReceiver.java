/*
 * Receives the home page's broadcasts and sends each action to the matching work on
 * MainHomeActivity: redraw the user's location, play the help sound, update or requery the left
 * menu, or re-mark the user's position.
 */
package com.alvovel.smalltool.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvovel.map.config.MapConstants;

/**
 * 首页的广播：自己的位置、求救、左侧菜单和好友的变化
 */
final class MyBroadcastReceiver extends BroadcastReceiver {
	final MainHomeActivity activity;

	MyBroadcastReceiver(MainHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("mylocationpxy".equals(action)) {
			// MapConstants.locData is the shared current location. This copies it into the
			// overlay, then refreshes the map so the change is drawn.
			activity.myLocationOverlayProxy.setData(MapConstants.locData);
			activity.mMapView.refresh();
		} else if ("locationsos".equals(action)) {
			activity.playerHelpMusic();
		} else if ("com.alvovel.smalltool.recieve.action.updateleft".equals(action)) {
			activity.mLeftMenu.updateLeftData();
		} else if ("com.alvovel.smalltool.recieve.action.usermark".equals(action)) {
			// Passes the stored "XMPP_USERNAME", or "" if none is stored.
			activity.markerMyLocationOverlay(activity.sharedPrefs.getString("XMPP_USERNAME", ""));
		} else {
			// locationfriendpxy、onlinestatus、agree：好友的位置、在线状态或好友本身有变化
			activity.mLeftMenu.query();
		}
	}
}
