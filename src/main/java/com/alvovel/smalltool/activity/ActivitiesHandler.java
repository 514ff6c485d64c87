/*
 * Refreshes the activities screen whenever any message arrives and ignores the message contents. A
 * non-empty list shows the list view; otherwise the empty-state text replaces it.
 */
package com.alvovel.smalltool.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alvovel.smalltool.adapter.ActivitesAdapter;

final class ActivitiesHandler extends Handler {
	final ActivitiesActivity activity;

	ActivitiesHandler(ActivitiesActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void handleMessage(Message msg) {
        // A null list and a zero-size list both take the empty-state branch.
        if(activity.activieList != null && activity.activieList.size() > 0) {
        	activity.tv_null_msg.setVisibility(View.GONE);
        	activity.lv_activities.setVisibility(View.VISIBLE);
            // The adapter is built once around the shared list, so later refreshes only need
            // notifyDataSetChanged.
            if (activity.adapter == null) {
                activity.adapter = new ActivitesAdapter(activity, activity.activieList, activity.lv_activities);
                activity.lv_activities.setAdapter(activity.adapter);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
        } else {
        	activity.tv_null_msg.setVisibility(View.VISIBLE);
        	activity.lv_activities.setVisibility(View.GONE);
        }
        super.handleMessage(msg);
    }
}
