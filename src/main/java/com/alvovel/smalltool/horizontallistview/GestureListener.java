/*
 * Turns GestureDetector callbacks into actions on the owning HorizontalListView. Down and fling
 * are handed straight to the view. Scroll advances its mNextX and requests a layout. Taps and long
 * presses are mapped to adapter positions for the item listeners. Every handler except onDown and
 * onFling first clears the pressed child. Item and click actions are skipped while
 * mBlockTouchAction is set.
 */
package com.alvovel.smalltool.horizontallistview;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 监听ListView的手势事件。
 */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    private GestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    /** 供同包的HorizontalListView创建实例 */
    GestureListener(HorizontalListView listView, byte ignored) {
        // The byte argument is ignored; this package constructor only forwards to the private one.
        this(listView);
    }

    /** {@inheritDoc} */
    @Override
    public boolean onDown(final MotionEvent event) {
        return listView.onDown(event);
    }

    /** {@inheritDoc} */
    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        return listView.onFling(e1, e2, velocityX, velocityY);
    }

    /** {@inheritDoc} */
    @Override
    public void onLongPress(final MotionEvent event) {
        listView.unpressTouchedChild();

        final int childIndex = listView.getChildIndex((int) event.getX(), (int) event.getY());
        // A negative child index counts as no child hit, so the long press then does nothing
        // beyond clearing the press state.
        if (childIndex >= 0 && !listView.mBlockTouchAction) {
            final View child = listView.getChildAt(childIndex);
            final AdapterView.OnItemLongClickListener listener = listView.getOnItemLongClickListener();
            boolean handled = false;
            if (listener != null) {
                // Child indices count from the leftmost shown view, so adding
                // mLeftViewAdapterIndex gives the adapter position; e.g. left index 10 and child 2
                // give position 12.
                final int itemPosition = listView.mLeftViewAdapterIndex + childIndex;
                handled = listener
                        .onItemLongClick(listView, child, itemPosition, listView.mAdapter.getItemId(itemPosition));
            }
            // Haptic feedback fires only when a listener reports that it consumed the long press.
            if (handled) {
                listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        listView.requestParentListViewToNotInterceptTouchEvents(true);
        listView.setCurrentScrollState(HorizontalListView.OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL);

        listView.unpressTouchedChild();

        // GestureDetector reports distanceX as previous minus current x, so dragging left adds to
        // mNextX; a distance of 2.7 adds 2 here but 3 to the overscroll update.
        listView.mNextX += (int) distanceX;
        listView.updateOverscrollAnimation(Math.round(distanceX));

        listView.requestLayout();

        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onSingleTapConfirmed(final MotionEvent event) {
        listView.unpressTouchedChild();

        final AdapterView.OnItemClickListener listener = listView.getOnItemClickListener();
        final int childIndex = listView.getChildIndex((int) event.getX(), (int) event.getY());
        if (childIndex >= 0 && !listView.mBlockTouchAction) {
            final View child = listView.getChildAt(childIndex);
            final int itemPosition = listView.mLeftViewAdapterIndex + childIndex;
            // True is returned only after an item listener has run.
            if (listener != null) {
                listener.onItemClick(listView, child, itemPosition, listView.mAdapter.getItemId(itemPosition));
                return true;
            }
        }

        // Reached when no child was hit or no item listener is set; the view's own click listener
        // runs unless touch is blocked, and false is returned either way.
        if (listView.mOnClickListener != null && !listView.mBlockTouchAction) {
            listView.mOnClickListener.onClick(listView);
        }

        return false;
    }

    /**
     * The listener reads and writes this view's package-visible state directly.
     */
    final HorizontalListView listView;

}
