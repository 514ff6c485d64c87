/*
 * Opens the detail screen for a tapped list entry, but sends the user to the login screen instead
 * when the hosting activity reports no login.
 */
package com.alvovel.smalltool.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovel.db.domain.Activite;

final class ActivityItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ActivitiesActivity activity;

    ActivityItemClickListener(ActivitiesActivity activitiesactivity) {
        activity = activitiesactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if (!activity.isLogin()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            // The click position indexes activieList directly, so the list must hold entries in
            // the same order the adapter shows them; the id travels as a string extra.
            Activite activite = (Activite) activity.activieList.get(i);
            Intent intent1 = new Intent(activity, ActiviteDetailActivity.class);
            intent1.putExtra("activite_id", String.valueOf(activite.getActivityid()));
            activity.startActivity(intent1);
        }
    }
}
