package com.alvovel.smalltool.activity.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alvovel.db.domain.Conversation;
import com.alvovel.map.config.GeoPointxy;
import com.alvovel.map.overlay.MyItemOverlay;
import com.alvovel.smalltool.activity.FootprintActivity;
import com.alvovel.smalltool.activity.FriendDetailActivity;
import com.alvovel.smalltool.activity.RouteActivity;

/**
 * Handles taps on a friend's map popup. flag selects the action, and unknown flags do nothing.
 */
final class MapPopClickHandler implements MyItemOverlay.MapPopClickListener {
    final MapFragment mapFragment;

    MapPopClickHandler(MapFragment mapfragment) {
        mapFragment = mapfragment;
    }

    public final void clickItem(Conversation conversation, int flag) {
        switch(flag) {
        default:
            break;

        case 0:
            Intent intent = new Intent(mapFragment.getActivity(), FriendDetailActivity.class);
            // The whole Conversation travels as an extra, so it has to be Serializable or
            // Parcelable.
            intent.putExtra("FRIEND", conversation);
            mapFragment.startActivity(intent);
            break;

        case 1:
            Intent intent1 = new Intent(mapFragment.activity, FootprintActivity.class);
            intent1.putExtra("userid", conversation.getUserid());
            intent1.putExtra("username", conversation.getUsername());
            intent1.putExtra("smallimgurl", conversation.getImgsmallurl());
            intent1.putExtra("largeimgurl", conversation.getImgmaxurl());
            mapFragment.activity.startActivity(intent1);
            break;

        // The route target is sent twice, as a GeoPointxy in microdegrees and as degrees under
        // "la" and "lo". Both come from the same strings: "31.2304" gives 31230400.0. Non-numeric
        // text throws.
        case 2:
            Intent intent2 = new Intent(mapFragment.getActivity(), RouteActivity.class);
            Bundle bundle = new Bundle();
            GeoPointxy target = new GeoPointxy();
            target.setLatitudeE6(1000000D * mapFragment.stringToDouble(conversation.getLatitude()));
            target.setLongitudeE6(1000000D * mapFragment.stringToDouble(conversation.getLongitude()));
            bundle.putSerializable("pxy", target);
            bundle.putDouble("la", Double.valueOf(conversation.getLatitude()).doubleValue());
            bundle.putDouble("lo", Double.valueOf(conversation.getLongitude()).doubleValue());
            bundle.putString("who", conversation.getUsername());
            intent2.putExtra("bu", bundle);
            mapFragment.activity.startActivity(intent2);
            break;

        case 3:
            Uri uri = Uri.parse((new StringBuilder("tel:")).append(conversation.getPhone()).toString());
            // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed. A
            // null phone becomes "tel:null".
            Intent intent3 = new Intent(Intent.ACTION_DIAL, uri);
            mapFragment.activity.startActivity(intent3);
            break;
        }
    }
}
