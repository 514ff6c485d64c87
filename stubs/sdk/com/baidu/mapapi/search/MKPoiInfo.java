/*
 * Stand-in for the Baidu map SDK's MKPoiInfo: one place.
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {

	public String name;
	public String uid;
	public String address;
	public String city;
	public String phoneNum;
	public GeoPoint pt;
}
