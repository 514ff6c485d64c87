package com.alvovel.smalltool.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.activity.FriendAddActivity;
import com.alvovel.smalltool.activity.LoginActivity;

/**
 * Row 0 goes through myLocationProxy. Each friend sits at its list index plus one, and the row
 * after the last friend opens add-friend or login.
 */
final class FriendListItemClickListener implements AdapterView.OnItemClickListener {
    final MapFragment mapFragment;

    FriendListItemClickListener(MapFragment mapfragment) {
        mapFragment = mapfragment;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int ii, long id) {
        System.out.println((new StringBuilder("position:")).append(ii).toString());
        if(ii == 0) {
            mapFragment.myItemOverlay.onClickedPopup(ii);
            mapFragment.myLocationProxy();
        } else if(ii == mapFragment.friendList.size() + 1) {
            mapFragment.myItemOverlay.dismisPop();
            if(mapFragment.isLogin()) {
                Intent intent = new Intent(mapFragment.getActivity(), FriendAddActivity.class);
                mapFragment.activity.startActivity(intent);
            }
            if(!mapFragment.isLogin()) {
                Intent intent1 = new Intent(mapFragment.getActivity(), LoginActivity.class);
                mapFragment.startActivity(intent1);
            }
        } else {
            Conversation conversation = (Conversation)mapFragment.friendList.get(ii - 1);
            mapFragment.myItemOverlay.onClickedPopup(ii);
            // Coordinates are stored as strings. Going through Float keeps about 7 significant
            // digits before scaling, and non-numeric text throws NumberFormatException.
            GeoPoint geopoint = new GeoPoint((int)(1000000D * Float.valueOf(conversation.getLatitude()).floatValue()), (int)(1000000D * Float.valueOf(conversation.getLongitude()).floatValue()));
            mapFragment.myLocationOverlayProxy.setLocationMode(MyLocationOverlay.LocationMode.NORMAL);
            MapController mapcontroller = mapFragment.mMapView.getController();
            mapcontroller.animateTo(geopoint);
        }
        // The highlight moves for every position, including the add row.
        mapFragment.adapter.setSelectItem(ii);
        mapFragment.adapter.notifyDataSetChanged();
    }
}
