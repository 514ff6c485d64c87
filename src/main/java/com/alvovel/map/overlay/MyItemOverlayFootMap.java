/*
 * Shows markers from a list of FootSign records. When one is tapped, it shows a single popup
 * pinned above it with that record's place and date. Marker i maps directly to footList entry i,
 * so setData must supply the list in the same order as the overlay's items before any tap.
 */
package com.alvovel.map.overlay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.alvovel.smalltool.R;
import com.alvovel.db.domain.FootSign;

import java.util.List;

public class MyItemOverlayFootMap extends ItemizedOverlay{
	private View popUpView;
	private List footList;
	private Context context;
	private MapView mapView;
	
	public MyItemOverlayFootMap(Context context,
			Drawable defaultMarker, MapView mapView) {
		super(defaultMarker, mapView);
		this.context = context;
		this.mapView = mapView;
	}
	
	private void showPop(int index){
		// Only a visible popup is removed before the new one replaces the field.
		if(popUpView != null && popUpView.isShown()){
			mapView.removeView(popUpView);
		}
		popUpView = View.inflate(context, R.layout.showfoot_pop, null);
		FootSign foot =  (FootSign) footList.get(index);
		TextView address = (TextView)popUpView.findViewById(R.id.gonggong_mapinfo_view);
		TextView time = (TextView)popUpView.findViewById(R.id.gonggong_mapinfo_name);
		address.setText("地址: "+foot.getPlace());
		time.setText("时间: "+foot.getAdddate());
			// The coordinates are parsed from strings as floats and scaled by 1E6 into GeoPoint's
			// integers. Non-numeric text throws NumberFormatException.
			GeoPoint pt1 = new GeoPoint((int)(Float.parseFloat(foot.getLatitude()) * 1E6), (int)(Float.parseFloat(foot.getLongitude()) * 1E6));
			// The offset places the popup 30 above the first item's marker height, giving -70 for
			// a marker 40 high. It needs at least one item.
			MapView.LayoutParams myParamPOP = new MapView.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					pt1,
					0,
					-(((OverlayItem) getAllItem().get(0)).getMarker().getMinimumHeight() + 30),
					MapView.LayoutParams.BOTTOM_CENTER);
			myParamPOP.mode = MapView.LayoutParams.MODE_MAP;
			popUpView.setTag("mypopView");
			mapView.addView(popUpView, myParamPOP);
		}
		
		
	
	/**
	 * 响应item的点击事件 
	 */
	@Override
	protected boolean onTap(int i) { 
		showPop(i);
		return true; 
	}
	
	public void setData(List footList) {
		this.footList = footList;
		
	}
	
}
