package com.alvovel.smalltool.activity.fragment;

import android.os.Handler;
import android.os.Message;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.dao.SessionDao;
import com.alvovel.smalltool.dao.impl.SessionDaoImpl;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;

final class FriendListHandler extends Handler {
    final MapFragment mapFragment;

    FriendListHandler(MapFragment mapfragment) {
    	mapFragment = mapfragment;
    }

    public final void handleMessage(Message message) {
        switch(message.what) {
        default:
            break;

        // friend list loaded: sort, persist and show it
        case 2001:
            // The list is sorted before it is saved and shown, so the stored order and the
            // displayed order match.
            Collections.sort(mapFragment.friendList);
            SessionDao sessionDao = new SessionDaoImpl(mapFragment.activity);
            for(Iterator iterator = mapFragment.friendList.iterator(); iterator.hasNext();) {
                Conversation session = (Conversation)iterator.next();
                // A missing or empty flag is saved as "normal".
                if(session.getFlag() == null || "".equals(session.getFlag()))
                    session.setFlag("normal");
                try {
                    sessionDao.createOrUpdate(session.getLid(), session.getUid(), session);
                }
                catch(SQLException sqlexception) {
                    // A failed save is only logged. The remaining friends are still saved and
                    // shown.
                    sqlexception.printStackTrace();
                }
            }

            mapFragment.showHList();
            if(mapFragment.isFirst)
                mapFragment.showDialog();
            // isloaded makes the receiver accept location and online-status updates only after
            // this first full load.
            mapFragment.isloaded = true;
            break;

        // only refresh the list
        case 2002:
        	mapFragment.showHList();
            break;
        }
    }
}
