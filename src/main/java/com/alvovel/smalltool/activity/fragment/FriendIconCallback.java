package com.alvovel.smalltool.activity.fragment;

import android.graphics.drawable.Drawable;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.utils.image.ImageUtil;

final class FriendIconCallback implements ImageUtil.ImageCallback {
    final MapFragment mapFragment;

    FriendIconCallback(MapFragment mapfragment) {
        mapFragment = mapfragment;
    }

    /**
     * Runs after each icon load, but redraws only when mapCurrentIndex is the last friend index.
     * It then re-adds every friend marker.
     */
    public final void loadImage(Drawable drawable, String s) {
        if(mapFragment.mapCurrentIndex == mapFragment.friendList.size() - 1) {
            for(int i = 0; i < mapFragment.friendList.size(); i++) {
                Conversation conversation = (Conversation)mapFragment.friendList.get(i);
                mapFragment.mapAddFriend(conversation);
                mapFragment.mMapView.refresh();
            }

        }
    }
}
