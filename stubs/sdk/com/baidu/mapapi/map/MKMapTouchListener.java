/*
 * Stand-in for the Baidu map SDK's map touch listener; the stand-in MapView never calls it.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public interface MKMapTouchListener {

	void onMapClick(GeoPoint point);

	void onMapDoubleClick(GeoPoint point);

	void onMapLongClick(GeoPoint point);
}
