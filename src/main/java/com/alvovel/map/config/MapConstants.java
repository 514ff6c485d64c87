package com.alvovel.map.config;

import com.baidu.mapapi.map.LocationData;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 地图的当前状态: 我的位置, 地址与城市
 */
public class MapConstants {
	// 我的位置
	public static LocationData locData = new LocationData();
	// 我的位置的地址
	public static String nowAddress = "";
	// 反地理编码的点
	public static GeoPoint nowPt;
	// 所在城市
	public static String cityCodeName = "";
}
