/*
 * Requests a new layout of the list view when run, so a relayout can be posted for later.
 */
package com.alvovel.smalltool.horizontallistview;

final class RequestLayoutRunnable implements Runnable {

    final HorizontalListView listView;

    RequestLayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        listView.requestLayout();
    }
}
