/*
 * Map-search callbacks for RouteActivity that draw the first route plan of transit, walking or
 * driving results on mapView. Each route callback clears the overlays. On success it stores
 * searchType (1 for transit, 2 for walking, 0 for driving), builds an overlay with start and end
 * markers, zooms to its span, pans to the start, resets nodeIndex and shows btnpre and btnnext.
 * Address results of type 1 appear as a long toast, and the remaining callbacks are empty.
 */
package com.alvovel.smalltool.activity;

import android.view.View;
import android.widget.Toast;

import com.alvovel.smalltool.R;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

/*
 * 搜索结果回调
 */
final class RouteSearchListener implements MKSearchListener {
	final RouteActivity activity;

	RouteSearchListener(RouteActivity routeActivity) {
		activity = routeActivity;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo res, int error) {
		if (res.type == 1) {
			String strInfo = res.strAddr;
			// Only address results whose type is 1 reach the user, and the error argument is not
			// consulted.
			Toast.makeText(activity, strInfo, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
		//清空图层
		activity.mapView.getOverlays().clear();
		// When error is 4, the transit callback leaves the map cleared and shows no toast. Any
		// other non-zero error, or a null result, shows the not-found toast.
		if (error != 4) {
			if (error == 0 && res != null) {
				//将路线显示到地图图层, Overlay实现类TransitOverlay
				activity.searchType = 1;
				// A new TransitOverlay replaces the field on each success, so the field refers to
				// the transit route drawn last.
				activity.transitOverlay = new TransitOverlay(activity, activity.mapView);
				activity.transitOverlay.setStMarker(activity.getResources().getDrawable(R.drawable.overlay_start));
				activity.transitOverlay.setEnMarker(activity.getResources().getDrawable(R.drawable.overlay_end));
				// Only getPlan(0) is drawn; any other plans in the result are not shown.
				activity.transitOverlay.setData(res.getPlan(0));
				activity.mapView.getOverlays().clear();
				activity.mapView.getOverlays().add(activity.transitOverlay);
				activity.mapView.refresh();
				//使用zoomToSpan()绽放地图，使路线能完全显示在地图上
				activity.mapView.getController().zoomToSpan(activity.transitOverlay.getLatSpanE6(), activity.transitOverlay.getLonSpanE6());
				//移动地图到起点  
				activity.mapView.getController().animateTo(res.getStart().pt);	
				//每次换乘结果复位
				activity.nodeIndex = 0;
				// The step buttons appear only after a successful result. Transit starts at
				// nodeIndex 0, while walking and driving start at -1 and also keep their route in
				// activity.route.
				activity.btnpre.setVisibility(View.VISIBLE);
				activity.btnnext.setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
		//清空图层
		activity.mapView.getOverlays().clear();
		// As with transit, error 4 only clears the map. Otherwise walking results are handled the
		// same way as driving results.
		if (error != 4) {
			if (error == 0 && res != null) {
				//将路线显示到地图图层, Overlay实现类RouteOverlay, 
				activity.searchType = 2;
				activity.routeOverlay = new RouteOverlay(activity, activity.mapView);
				activity.routeOverlay.setStMarker(activity.getResources().getDrawable(R.drawable.overlay_start));
				activity.routeOverlay.setEnMarker(activity.getResources().getDrawable(R.drawable.overlay_end));
				// Route 0 of plan 0 is drawn and also saved to activity.route below, so stepping
				// through nodes follows the line shown.
				activity.routeOverlay.setData(res.getPlan(0).getRoute(0));
				activity.mapView.getOverlays().clear();
				activity.mapView.getOverlays().add(activity.routeOverlay);
				activity.mapView.refresh();
				//使用zoomToSpan()绽放地图，使路线能完全显示在地图上
				activity.mapView.getController().zoomToSpan(activity.routeOverlay.getLatSpanE6(), activity.routeOverlay.getLonSpanE6());
				//移动地图到起点  
				activity.mapView.getController().animateTo(res.getStart().pt);	
				//将路线数据保存给全局变量
				activity.route = res.getPlan(0).getRoute(0);
				//重置路线节点索引
				activity.nodeIndex = -1;
				activity.btnpre.setVisibility(View.VISIBLE);
				activity.btnnext.setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		//清空图层
		activity.mapView.getOverlays().clear();
		// Driving has no special case for error 4. Any non-zero error or a null result shows the
		// not-found toast, after the overlays were already cleared.
		if (error == 0 && res != null) {
			//将路线显示到地图图层, Overlay实现类RouteOverlay, 
			activity.searchType = 0;
			activity.routeOverlay = new RouteOverlay(activity, activity.mapView);
			activity.routeOverlay.setStMarker(activity.getResources().getDrawable(R.drawable.overlay_start));
			activity.routeOverlay.setEnMarker(activity.getResources().getDrawable(R.drawable.overlay_end));
			activity.routeOverlay.setData(res.getPlan(0).getRoute(0));
			activity.mapView.getOverlays().clear();
			activity.mapView.getOverlays().add(activity.routeOverlay);
			activity.mapView.refresh();
			//使用zoomToSpan()绽放地图，使路线能完全显示在地图上
			activity.mapView.getController().zoomToSpan(activity.routeOverlay.getLatSpanE6(), activity.routeOverlay.getLonSpanE6());
			//移动地图到起点  
			activity.mapView.getController().animateTo(res.getStart().pt);	
			//将路线数据保存给全局变量
			activity.route = res.getPlan(0).getRoute(0);
			//重置路线节点索引
			activity.nodeIndex = -1;
			activity.btnpre.setVisibility(View.VISIBLE);
			activity.btnnext.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int error) {
	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1, int arg2) {
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {
	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {
	}
}
