/*
 * Backs a Baidu POI overlay with a caller-supplied list of MKPoiInfo, so size and getPoi read
 * straight from that list. Tapping item i inflates a popup with the point's name and address and
 * anchors it on the map at the point's coordinates. Each popup is recorded in popList and hides
 * itself when it or its close button is clicked, but it stays attached to the map. removeViews
 * hands back the recorded popups.
 */
package com.alvovel.map.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapView.LayoutParams;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.search.MKPoiInfo;
import com.alvovel.smalltool.R;

import java.util.ArrayList;
import java.util.List;

public class MyPoiOverlay extends PoiOverlay {

	MapView mapView;
	View popUpView;

	private Context context;

	/* 数据源 */
	private ArrayList infos = null;
	/* marker */
	private Drawable marker = null;

	private LayoutInflater inflater;

	// 保存popView列表，用来删除view对象
	List popList = null;

	/**
	 * The context is cast to Activity for the superclass, so it must be an Activity or
	 * construction fails with ClassCastException.
	 */
	public MyPoiOverlay(Context context, MapView mapView, Drawable marker,
			ArrayList infos) {
		super((Activity) context, mapView);

		this.infos = infos;
		this.marker = marker;
		this.context = context;

		popList = new ArrayList();
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void animateTo() {
		super.animateTo();
	}

	/**
	 * Stores the MapView that onTap later adds popups to; the constructor does not set this field,
	 * so it stays null until draw has run.
	 */
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		/* 把必须的变量保存为成员变量 */
		this.mapView = mapView;
	}

	@Override
	public MKPoiInfo getPoi(int i) {
		return (MKPoiInfo) infos.get(i);
	}

	@Override
	protected boolean onTap(int i) {
		MKPoiInfo info = (MKPoiInfo) infos.get(i);

		popUpView = inflater.inflate(R.layout.mark_pop_view, null);
		TextView distanceTV = (TextView) popUpView
				.findViewById(R.id.distanceTV);
		TextView addressTV = (TextView) popUpView.findViewById(R.id.addressTV);

		if (info.name != null && !info.name.equals("")) {
			distanceTV.setText(info.name);
		}

		if (info.address != null && !info.address.equals("")) {
			addressTV.setText(info.address);
		} else {
			addressTV.setText("暂无该点的地理描述！");
		}

		// 关闭按钮功能
		final View popView = popUpView;
		ImageButton closeBtn = (ImageButton) popUpView
				.findViewById(R.id.closeBtn);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popView.setVisibility(View.INVISIBLE);
			}
		});

				// The y offset of -40 with BOTTOM_CENTER alignment places the popup's bottom edge
				// above the point, so it does not cover the marker.
				MapView.LayoutParams geoLP = new MapView.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, info.pt,
						0, -40, MapView.LayoutParams.BOTTOM_CENTER);
				mapView.addView(popUpView,geoLP); 
				popList.add(popUpView);

		popUpView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.setVisibility(View.INVISIBLE);
			}
		});

		return super.onTap(i);
	}

	public List removeViews() {

		return popList;
	}

	@Override
	public int size() {
		return infos.size();
	}

}
