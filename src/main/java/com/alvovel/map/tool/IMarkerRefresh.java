/*
 * Callback that receives one MKPoiInfo to refresh a map marker.
 */
package com.alvovel.map.tool;

import com.baidu.mapapi.search.MKPoiInfo;

public interface IMarkerRefresh {

	public void onRefresh(MKPoiInfo info);
}
