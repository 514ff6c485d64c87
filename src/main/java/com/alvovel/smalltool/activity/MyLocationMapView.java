package com.alvovel.smalltool.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.alvovel.map.overlay.MyLocationOverlayProxy;

class MyLocationMapView extends MapView {

	static MyLocationOverlayProxy locationOverlay = null;

    public MyLocationMapView(Context context) {
        super(context);
    }

    public MyLocationMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLocationMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        if (!result && event.getAction() == MotionEvent.ACTION_UP){
            // A release the map itself does not consume counts as a tap on the location overlay. Every
            // touch is reported handled.
            locationOverlay.onTap();
        }
        return true;
    }
}
