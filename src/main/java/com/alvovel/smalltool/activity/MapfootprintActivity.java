/*
 * Shows a list of footprints on a Baidu map as numbered markers joined by red lines, and centers
 * the map on the first one. The list arrives as a serialized MapfootList in the Intent under
 * "FootSign". onCreate drops entries without coordinates, adds one marker per remaining entry
 * through mapAddfootprint, and draws a line between each pair of neighbouring entries. Both
 * overlays must exist (initMap) before any data is added, and the MapView's lifecycle calls are
 * forwarded from the activity.
 */
package com.alvovel.smalltool.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.Symbol;
import com.baidu.mobstat.StatService;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.alvovel.db.domain.FootSign;
import com.alvovel.db.domain.MapfootList;
import com.alvovel.map.overlay.MyItemOverlayFootMap;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MapfootprintActivity extends Activity {

	MapView mMapView = null;
	String pagName = "足迹";
	int flag = 0;
	private TextView title;
	private TextView tv_left;
	private List footList;
	private List destList;
	private GraphicsOverlay graphicsOverlay;
	private Toast mToast;
	private Bundle bundle;
	/**
	 * Marker overlay created in initMap; mapAddfootprint and onCreate use it, so initMap must run
	 * first.
	 */
	private MyItemOverlayFootMap myItemOverlay = null;
	
	//月年统计的页面标识
    private static final String PAGE_NAME = "地图模式足迹";
	
	private void InitView(){
		title = (TextView)findViewById((R.id.title_text));
		title.setText(pagName);
		tv_left = (TextView)findViewById((R.id.back_btn));
		tv_left.setVisibility(View.VISIBLE);
		
		tv_left.setOnClickListener(new MapfootprintFinishListener(this));
		
		mapbtn = (Button)findViewById(R.id.split_btn);
		mapbtn.setOnClickListener(new SatelliteToggleListener(this));		
	}
	
	//切换地图样式
	Button mapbtn;
	
	private void initMap() {
        myItemOverlay = new MyItemOverlayFootMap(this, getResources().getDrawable(R.drawable.marker_foot), mMapView);
        mMapView.getOverlays().add(myItemOverlay);
        graphicsOverlay = new GraphicsOverlay(mMapView);
        mMapView.getOverlays().add(graphicsOverlay);
        mMapView.refresh();
	}
 
	private Graphic drawLine(FootSign star, FootSign end) {

		// Coordinates are stored as strings in degrees and converted to integer microdegrees for
		// GeoPoint, so a latitude of 39.9 becomes 39900000.
		GeoPoint p1 = new GeoPoint((int) (Float.parseFloat(star.getLatitude()) * 1E6),(int) (Float.parseFloat(star.getLongitude()) * 1E6));
		GeoPoint p2 = new GeoPoint((int) (Float.parseFloat(end.getLatitude()) * 1E6),(int) (Float.parseFloat(end.getLongitude()) * 1E6));
		GeoPoint[] points = {p1,p2};

		Geometry lineGeometry = new Geometry();
		lineGeometry.setPolyLine(points);
		Symbol lineSymbol = new Symbol();
		Symbol.Color lineColor = lineSymbol.new Color();
		lineColor.red = 255;
		lineColor.green = 71;
		lineColor.blue = 60;
		lineColor.alpha = 255;
		// Opaque red-orange RGB (255, 71, 60), 4 units wide.
		lineSymbol.setLineSymbol(lineColor, 4);
		return new Graphic(lineGeometry, lineSymbol);
	}
	
	/**
	 * 获取用于设置锚点的view
	 * @param v 锚点view
	 * @param x 相对于dip x
	 * @param y 相对于dip y
	 */
	private Bitmap loadBitmapFromView(View v,float x,float y) {
		// Returns null for a null view; otherwise it measures the view at exactly x by y dip, lays
		// it out at the origin and draws it into a new ARGB_8888 bitmap of that size.
		if (v == null) {
			return null;
		}
		int w = Utils.dip2px(this, x);
		int h = Utils.dip2px(this, y);
		int measuredWidth = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
		int measuredHeight = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
		
		v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		v.draw(canvas);
		return bitmap;
	}

	private void mapAddfootprint(FootSign data,int index){
		//添加带序号的足迹标记
		GeoPoint p = new GeoPoint((int) (Float.parseFloat(data.getLatitude()) * 1E6),(int) (Float.parseFloat(data.getLongitude()) * 1E6) );
		OverlayItem item = new OverlayItem(p, "", "");
		View view = LayoutInflater.from(this).inflate(R.layout.popview_order_index, null);
		TextView mTextView = (TextView) view.findViewById(R.id.good_index);
		// Labels are 1-based, so the entry at index 0 shows "1".
		mTextView.setText(new StringBuilder().append(index+1).toString());
		// Renders the inflated label view as a 20 by 48 dip bitmap, which becomes the item's
		// marker icon.
		Bitmap default_icon = loadBitmapFromView(view, 20, 48); 
		item.setMarker(new BitmapDrawable(default_icon));
		myItemOverlay.addItem(item);
		mMapView.refresh();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.window_mapfootprint);
		// 获取地图控件引用
		mMapView = (MapView) findViewById(R.id.bmapView);
		// 启用地图点击
		mMapView.getController().enableClick(true);
		mMapView.getController().setZoom(11);
		InitView();
		initMap();
		MapfootList mapfootList = (MapfootList) getIntent().getSerializableExtra("FootSign");
		footList = mapfootList.getFootList();
		if (footList != null) {
			destList = new ArrayList();
			for (int i = 0; i < footList.size(); i++) {
				FootSign info = (FootSign) footList.get(i);
				// Entries missing either coordinate are skipped, so marker numbers and line order
				// follow destList, not the original footList.
				if (info.getLatitude() != null && info.getLongitude() != null) {
					destList.add(info);
				}
			}
			myItemOverlay.setData(destList);
			for (int i = 0; i < destList.size(); i++) {
				FootSign info = (FootSign) destList.get(i);
				mapAddfootprint(info,i);
			}
			//画线
			for (int i = destList.size() - 1; i > 0; i--) {
				graphicsOverlay.setData(drawLine((FootSign)destList.get(i), (FootSign)destList.get(i - 1)));
				mMapView.refresh();
			}
			if (!destList.isEmpty()) {
				// Centers on the first kept entry, which also carries marker "1".
				GeoPoint p = new GeoPoint((int) (Float.parseFloat(((FootSign) destList.get(0)).getLatitude())* 1E6),(int) (Float.parseFloat(((FootSign) destList.get(0)).getLongitude()) * 1E6));
				mMapView.getController().animateTo(p);
				mMapView.refresh();
			}
		}
	}

	@Override
	protected void onDestroy() {
		mMapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		StatService.onPageEnd(this, PAGE_NAME);
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		StatService.onPageStart(this, PAGE_NAME);
		super.onResume();
	}
}
