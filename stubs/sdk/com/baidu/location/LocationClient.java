/*
 * Stand-in for the Baidu location SDK's LocationClient: hands on the device's own last known
 * fix (Android's LocationManager, GPS provider first when the option opens GPS, then network)
 * to the registered listeners, on the main thread: after start, after each requestLocation, and
 * every scan span while started. Without a fix the listeners are not called.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable once = new Runnable() {
		@Override
		public void run() {
			deliver();
		}
	};

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			deliver();
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(scan);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
		handler.removeCallbacks(once);
	}

	public boolean isStarted() {
		return started;
	}

	public void requestLocation() {
		handler.post(once);
	}

	private void deliver() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location fix = option.openGps ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
		if (fix == null) {
			fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (fix == null) {
			return;
		}
		BDLocation location = new BDLocation();
		location.setLatitude(fix.getLatitude());
		location.setLongitude(fix.getLongitude());
		location.radius = fix.getAccuracy();
		location.direction = fix.getBearing();
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}
}
