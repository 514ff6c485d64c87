package com.alvovel.smalltool.activity.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.alvovel.map.overlay.MyLocationOverlayProxy;

class MyLocationMapView extends MapView {
	
	static MyLocationOverlayProxy overlayProxy = null;

	public MyLocationMapView(Context context) {
		super(context);
	}

	public MyLocationMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLocationMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * A release the map leaves unhandled goes to overlayProxy.onTap, so overlayProxy must be set
	 * first. Always returning true keeps the gesture's later events coming here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = super.onTouchEvent(event);
		if (!handled && event.getAction() == MotionEvent.ACTION_UP) {
			overlayProxy.onTap(); // 交给对应的overlay处理
		}

		return true;
	}

}
