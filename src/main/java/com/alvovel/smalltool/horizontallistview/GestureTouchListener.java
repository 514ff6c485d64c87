/*
 * Feeds every touch event on the attached view into the list view's mGestureDetector and returns
 * whether the detector consumed it.
 */
package com.alvovel.smalltool.horizontallistview;

import android.view.MotionEvent;
import android.view.View;

final class GestureTouchListener implements View.OnTouchListener {

    GestureTouchListener(HorizontalListView listView) {
        this.listView = listView;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return listView.mGestureDetector.onTouchEvent(event);
    }

    final HorizontalListView listView;

}
