/*
 * Extends the Baidu location overlay with a tappable popup for the user's own position and a queue
 * of tasks to run once a location arrives. dispatchTap rebuilds the popup from MapConstants. onTap
 * removes it, and DismissLocationPopClickListener removes it when the popup is clicked.
 * runOnFirstFix and onLocationChanged share mLocation and mRunOnFirstFix. Tasks given before a
 * location is known wait in the queue, and later ones start at once.
 */
package com.alvovel.map.overlay;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.alvovel.smalltool.R;
import com.alvovel.map.config.MapConstants;

import java.util.Iterator;
import java.util.LinkedList;

public class MyLocationOverlayProxy extends MyLocationOverlay{

	/**
	 * Tasks waiting for a location. Each one is started on a new thread and then dropped from the
	 * queue.
	 */
	private final LinkedList mRunOnFirstFix = new LinkedList();
	private Location mLocation;
	private Context context;
	private LayoutInflater inflater;
	View popUpView;
	MapView mapView;
	public MyLocationOverlayProxy(MapView mapView,Context c) {
		super(mapView);
		this.mapView = mapView;
		context = c;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public boolean dispatchTap() {
		// With no location in MapConstants.locData no popup is shown, but the tap still goes to
		// the base class.
		if(MapConstants.locData != null){
			GeoPoint pt1 = new GeoPoint((int)(MapConstants.locData.latitude * 1E6),(int)(MapConstants.locData.longitude * 1E6));
			if (popUpView != null) {
				mapView.removeView(popUpView);
			}
			popUpView=inflater.inflate(R.layout.showself_mappop, null);
			TextView address = (TextView)popUpView.findViewById(R.id.myself_mapview);
			if(MapConstants.nowAddress==null|| MapConstants.nowAddress.equals("")){
				address.setText("正在获取地理描述！请稍后....");
			}else{
				address.setText("我的位置："+MapConstants.nowAddress);
			}
			MapView.LayoutParams myParamPOP = new MapView.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					pt1,
					0,
					0,
					MapView.LayoutParams.BOTTOM_CENTER);
			mapView.addView(popUpView, myParamPOP);
			popUpView.setOnClickListener(new DismissLocationPopClickListener(this));
		}
		return super.dispatchTap();
	}
	/**
	 * Returns true when a location is already known and the task has started on its own thread.
	 * Returns false when the task was queued instead.
	 */
	public boolean runOnFirstFix(Runnable runnable) {
		if (mLocation != null) {
			new Thread(runnable).start();
			return true;
		} else {
			mRunOnFirstFix.addLast(runnable);
			return false;
		}
	}
	public void onLocationChanged(Location location) {
		mLocation = location;
		// Every queued task gets its own thread, and the queue is cleared afterwards so none of
		// them runs twice.
		Iterator iterator = mRunOnFirstFix.iterator();
		do {
			if (!iterator.hasNext())
				break;
			Runnable r = (Runnable) iterator.next();
			new Thread(r).start();
		} while (true);
		mRunOnFirstFix.clear();
	}
	
	public void onTap() { 
		// Clearing the field lets the next tap skip the removal. The refresh redraws the map
		// without the popup.
		if (popUpView != null) {
			mapView.removeView(popUpView);
			mapView.refresh();
			popUpView = null;
		}
	}
	
}
