package com.alvovel.smalltool.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MapBroadcastReceiver extends BroadcastReceiver {
    final MapFragment mapFragment;

    MapBroadcastReceiver(MapFragment mapfragment) {
        mapFragment = mapfragment;
    }

    public final void onReceive(Context context, Intent intent) {
        String s = intent.getAction();
        if(s.equals("org.androidpn.client.NOTIFICATION_LOGOUT")) {
            // On logout the list, overlays and popup are cleared. The adapter is then handed the
            // emptied list before message 2002 redraws it.
            if (mapFragment.friendList != null) mapFragment.friendList.clear();
            mapFragment.mapOverlay.clear();
            mapFragment.myItemOverlay.removeAll();
            mapFragment.myItemOverlay.dismisPop();
            String s1 = mapFragment.getSharedPrefs().getString("XMPP_IMGSMALLURL", null);
            mapFragment.adapter.setListData(mapFragment.friendList, s1);
            mapFragment.handler.sendEmptyMessage(2002);
            mapFragment.mMapView.refresh();
        } else
        if(s.equals("org.androidpn.client.prompt_LOGIN")) {
            mapFragment.isFristLoad = true;
        } else
        if(s.equals("locationfriendpxy")) {
            // Location and online updates are dropped while logged out and until the first friend
            // list has loaded.
            if(mapFragment.isloaded && mapFragment.isLogin()) {
                String s2 = intent.getExtras().getString("fpxy");
                mapFragment.updataFriend(s2);
            }
        } else
        if(s.equals("onlinestatus")) {
            if(mapFragment.isloaded && mapFragment.isLogin()) {
                String s3 = intent.getExtras().getBundle("online").getString("friend");
                // resolveFriend expects an object, so the array is wrapped: [..] becomes
                // {"data":[..]}. The old list is cleared first.
                s3 = (new StringBuilder("{\"data\":")).append(s3).append("}").toString();
                if (mapFragment.friendList != null) mapFragment.friendList.clear();
                mapFragment.resolveFriend(s3);
            }
        } else if(s.equals("DO_ACTION_REFRESH_ADDRESS")) {
        	// Unregistering and then registering restarts location listening.
        	mapFragment.myLocationPxy.unRegiestBDLocationListener();
        	mapFragment.myLocationPxy.regiestBDLocationListener();
        }
    }
}
