/*
 * Builds an MKPoiInfo from a JSON response and passes it to the hosting MainHomeActivity's
 * onRefresh.
 */
package com.alvovel.map.tool;

import android.content.Context;

import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.alvovel.smalltool.activity.MainHomeActivity;
import com.alvovel.xmpp.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 地图上添加mark的服务类
 */
public class MapMarkerProxy {

	private static final String LOGTAG = LogUtil
			.makeLogTag(MapMarkerProxy.class);

	private Context context;

	public MapMarkerProxy(Context context) {

		this.context = context;
	}

	public void markerOnLine() {
	}

	@SuppressWarnings("deprecation")
	public void markerRim(String responseStr) throws JSONException {

		// Any missing key makes getString throw JSONException, and the context must be a
		// MainHomeActivity or the final cast fails.
		JSONObject jsonObject = new JSONObject(responseStr);

		MKPoiInfo info = new MKPoiInfo();
		info.name = jsonObject.getString("name");
		info.phoneNum = jsonObject.getString("phone");
		// Latitude and longitude arrive as decimal-degree strings and are scaled by 1E6 and
		// truncated to int, e.g. 39.915 becomes 39915000.
		info.pt = new GeoPoint(
				(int) (Double.parseDouble(jsonObject.getString("latitude")) * 1E6),
				(int) (Double.parseDouble(jsonObject.getString("longitude")) * 1E6));
		info.uid = jsonObject.getString("id");
		info.address = jsonObject.getString("length");
		((MainHomeActivity) context).onRefresh(info);
	}
}
