/*
 * Contract for the location helper: starting and stopping updates, releasing its state and
 * formatting distances between points.
 */
package com.alvovel.map.tool;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public abstract interface MyLocationPxy {
	public abstract void destory();

	public abstract String distance(GeoPoint point1,
			GeoPoint point2);

	public abstract String numberFormat(double value);

	public abstract void regiestBDLocationListener();

	public abstract void unRegiestBDLocationListener();
}
