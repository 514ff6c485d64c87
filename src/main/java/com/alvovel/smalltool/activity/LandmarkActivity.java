/*
 * Map screen that tracks the device location, lists the user's landmarks fetched from the server
 * and offers a search mode for picking a new one. onCreate builds the views, the map manager, a
 * location client reporting every 5000 ms through BDLocationListenerImpl, the location overlay and
 * the search engine. Every onResume queries "client/querylandmark" with code 25, and
 * receiveSuccessfull replaces the contents of jmli and rebuilds searchAdapter with flag 2. The
 * "添加" button switches into search mode (Etext visible, flag 1), a second press calls next() to
 * pass selectInfo on to LandmarkActivitis, and the back button or back key return to list mode.
 */
package com.alvovel.smalltool.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.adapter.LandmarkSearchAdapter;
import com.alvovel.smalltool.bean.JsonMyLocationInfo;
import com.alvovel.smalltool.bean.MyLocationInfo;
import com.alvovel.smalltool.utils.SendRequest;
import com.torvenia.net.HttpListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *      有关地标的管理，地标选择
 */

public class LandmarkActivity extends Activity implements View.OnClickListener,HttpListener {

	BMapManager mBMapManager;
	MapView mMapView = null;
	MapController mMapController = null;
	LocationOverlay myLocationOverlay = null;
	LocationData mLocData;
	/**
	 * Set by requestLocation so that the next fix recenters the map; cleared once that pan
	 * happens.
	 */
	boolean isRequest = false;
	/**
	 * True until the first non-null fix arrives, so that fix always recenters the map.
	 */
	boolean isFirstLoc = true;
	private LocationClient mLocClient;
	private PopupOverlay mPopupOverlay = null;
	ListView myListview;
	private TextView title;
	private TextView txtnext;
	private Toast mToast;
	private View viewCache;
	private TextView textview1;
	private SharedPreferences sp;
	BDLocation location;
	String intentName;
	String intentAddr;
	String pageName = "地标管理";
	EditText Etext = null;
	MKSearch mkSearch = null;
	private JsonMyLocationInfo jmli = null;
	/**
	 * Built at field initialisation with this activity, before onCreate runs; mkSearch is
	 * initialised with it in onCreate.
	 */
	MKSearchListener mkSerachListner = new LandmarkSearchListener(this);
	LandmarkSearchAdapter searchAdapter;
	TextView edittext;
	/**
	 * Stays null until a list item is chosen; next() refuses to continue while it is null.
	 */
	MyLocationInfo selectInfo = null;
	/**
	 * Entries shown in search mode; recreated each time search mode is entered.
	 */
	List mListData;
	/**
	 * Receives at most one entry, from the "editname" and "editaddr" intent extras.
	 */
	private List mEditList = new ArrayList();

	//获取View图片
	public static Bitmap getBitmapFromView(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0,
		        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
		        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return view.getDrawingCache();
	}

	/**
	 * Must run after setContentView, since every view here is looked up in the inflated layout.
	 */
	private void inintView() {
		myListview = (ListView) findViewById(R.id.landmark_listview);
		myListview.setEmptyView(findViewById(R.id.nonedata));
		title = (TextView) findViewById(R.id.app_title_name);
		edittext = (TextView) findViewById(R.id.show_edit_landmark);
		TextView txtback = (TextView) findViewById(R.id.app_back_button);
		txtnext = (TextView) findViewById(R.id.app_nexttab_button);
		title.setText(pageName);
		txtnext.setText("添加");
		txtback.setVisibility(View.VISIBLE);
		txtnext.setVisibility(View.VISIBLE);
		txtback.setOnClickListener(this);
		txtnext.setOnClickListener(this);
		edittext.setOnClickListener(new EditToggleClickListener(this));
		myListview.setOnItemClickListener(new LandmarkItemClickListener(this));
	}
	//下一步按钮
	private void next() {
		// Continues only when a location is selected, finishing this screen so LandmarkActivitis
		// starts a new one after a save.
		Intent intent = new Intent(this, LandmarkActivitis.class);
		if(selectInfo != null){
			intent.putExtra("selectInfo", selectInfo);
			startActivity(intent);
			finish();
		}else{
			Toast.makeText(LandmarkActivity.this, "请选择地址", Toast.LENGTH_LONG).show();
		}
	}

	private void showToast(String message) {
		// Reuses one Toast so a new message replaces the one on screen instead of queueing behind
		// it.
		if (mToast == null) {
			mToast = Toast.makeText(LandmarkActivity.this, message,
			        Toast.LENGTH_SHORT);
		} else {
			mToast.setText(message);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}
	/**
	 * 查询服务器地标
	 */

	private void sysServerLandmark() {
		try {
			// Request code 25 selects the list-parsing branch of receiveSuccessfull.
			SendRequest.requestQuerylandmark(this, "client/querylandmark",
			        25, this, true);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	@Override
	public void onBackPressed() {
		// In search mode the back key returns to list mode rather than closing. The edit toggle is
		// shown only when stored landmarks exist, and the adapter is created here if no server
		// reply has built it yet.
		if(Etext.getVisibility() == View.VISIBLE){
			Etext.setVisibility(View.GONE);
			myListview.setVisibility(View.VISIBLE);
			edittext.setVisibility(jmli.list().size() > 0 ? View.VISIBLE : View.GONE);
			txtnext.setText("添加");
			if(searchAdapter == null){
				searchAdapter = new LandmarkSearchAdapter(jmli.list(), LandmarkActivity.this, edittext);
			}
			searchAdapter.setList(jmli.list());
			searchAdapter.setFlag(2);
			searchAdapter.notifyDataSetChanged();
		}else{
			finish();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_back_button:
			// Same switch back to list mode as onBackPressed.
			if(Etext.getVisibility() == View.VISIBLE){
				Etext.setVisibility(View.GONE);
				myListview.setVisibility(View.VISIBLE);
				txtnext.setText("添加");
				edittext.setVisibility(jmli.list().size() > 0 ? View.VISIBLE : View.GONE);
				if(searchAdapter == null){
					searchAdapter = new LandmarkSearchAdapter(jmli.list(), LandmarkActivity.this, edittext);
				}
				searchAdapter.setFlag(2);
				searchAdapter.setList(jmli.list());
			}else{
				finish();
			}
	        break;
		case R.id.app_nexttab_button:
			// This button reads "下一步" while search mode is on, so a second press goes on to
			// next().
			if(Etext.getVisibility() == View.VISIBLE){
				next();
			}else{
				myListview.setVisibility(View.INVISIBLE);
				Etext.setVisibility(View.VISIBLE);
				Etext.setText("");
				txtnext.setText("下一步");
				edittext.setVisibility(View.GONE);
				mListData = new ArrayList();
				MyLocationInfo info = new MyLocationInfo();
				// A "我的位置" entry is offered only when the current address is non-empty; otherwise
				// the list stays invisible with no entries.
				if(!"".equals(MapConstants.nowAddress)){
					info.setName("我的位置");
					info.setAddr(MapConstants.nowAddress);
					// Coordinates become strings by concatenation, e.g. 39.915 becomes "39.915".
					info.setLatitudeE16(MapConstants.locData.latitude + "");
					info.setLontitudeE16(MapConstants.locData.longitude + "");
					mListData.add(info);
					// An existing adapter is reused and switched to the single-entry list with
					// flag 1 and selection enabled.
					if(searchAdapter == null){
						searchAdapter = new LandmarkSearchAdapter(mListData, LandmarkActivity.this, edittext);
					}
					searchAdapter.setFlag(1);
					searchAdapter.setSelect(true);
					searchAdapter.setList(mListData);
					myListview.setVisibility(View.VISIBLE);
				}
			}
			break;

		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("landname", MODE_PRIVATE);
		jmli = new JsonMyLocationInfo(sp);
		setContentView(R.layout.activity_landmark);
		inintView();
		if (mBMapManager == null) {
			mBMapManager = new BMapManager(getApplication());
		}
		// 地图API密钥
		mBMapManager
		        .init("YOUR_BAIDU_MAP_KEY", null);

		Button btn_locate = (Button) findViewById(R.id.locate_btn);
		btn_locate.setOnClickListener(new LocateClickListener(this));

		mMapView = (MapView) findViewById(R.id.bmapView);

		mMapController = mMapView.getController();

		mMapView.getController().enableClick(true);
		mMapView.getController().setZoom(14);
		mMapView.setBuiltInZoomControls(false);

		LayoutInflater inflater = LayoutInflater.from(this);
		viewCache = inflater.inflate(R.layout.detail_info, null);

		mLocData = new LocationData();
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(new BDLocationListenerImpl(this));
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setCoorType("bd09ll"); // 设置坐标类型
		// With a 5000 ms span the client reports a fix about every five seconds, each one reaching
		// BDLocationListenerImpl.
		option.setScanSpan(5000);
		option.disableCache(false);// 不禁用缓存定位
		mLocClient.setLocOption(option);
		mLocClient.start();

		// The listener pushes each new fix into this overlay through mLocData.
		myLocationOverlay = new LocationOverlay(this, mMapView);
		myLocationOverlay.setMarker(getResources().getDrawable(
						R.drawable.icon_markf));
		mMapView.getOverlays().add(myLocationOverlay);
		myLocationOverlay.enableCompass();
		///////////////////////////搜索监听///////////////////////////////////
		mkSearch = new MKSearch();
		mkSearch.init(mBMapManager, mkSerachListner);
		Etext = (EditText) findViewById(R.id.landmark_search);
		// Etext is only assigned here, after inintView, and the back handlers rely on it.
		Etext.setOnEditorActionListener(new SearchEditorActionListener(this));
		Intent intent = getIntent();
		String editname = intent.getStringExtra("editname");
		String editaddr = intent.getStringExtra("editaddr");
		Log.e("------->", editname + "\n" + editaddr);
		// Both extras are needed; if either is missing nothing is added to mEditList.
		if (editname != null && editaddr != null) {
			MyLocationInfo info = new MyLocationInfo();
			info.setName(editname);
			info.setAddr(editaddr);
			mEditList.add(info);
		}
	}

	@Override
	protected void onDestroy() {
		// The location client is stopped first so no further fix refreshes a map view that is
		// being destroyed.
		mLocClient.stop();
		mMapView.destroy();
		mBMapManager.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		// Refetches the landmarks each time the screen comes to the front, including the first
		// time after onCreate.
		sysServerLandmark();
		super.onResume();
	}
	//收到服务器返回的数据
	@Override
	public void receiveSuccessfull(String message, int requestCode)
	        throws JSONException {
		// For code 25 with state 0 the store is emptied, refilled from "data" and a new adapter is
		// attached. getInt and getString throw JSONException on a missing field, ending the loop
		// after the earlier entries were already added.
		JSONObject object = new JSONObject(message);
		int state = object.optInt("state");
		object.optString("msg");
		if (requestCode == 25) {// 解析获取用户地标列表
			if (state == 0) {
				jmli.removeAll();
				 JSONArray jsonArray = object.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object2 = jsonArray.getJSONObject(i);
					MyLocationInfo info2 = new MyLocationInfo();
					// The numeric id is stored as a string, e.g. 42 becomes "42".
					info2.setId(""+object2.getInt("landmarkid"));
					info2.setName("" + object2.getString("landmark"));
					info2.setLatitudeE16(object2.getString("latitude"));
					info2.setLontitudeE16(object2.getString("longitude"));
					info2.setAddr(object2.getString("place"));
					jmli.add(info2);
				}
				// List and edit toggle are hidden together when the server returns no landmarks.
				if(jmli.list().size() > 0){
					myListview.setVisibility(View.VISIBLE);
					edittext.setVisibility(View.VISIBLE);
				}else{
					myListview.setVisibility(View.GONE);
					edittext.setVisibility(View.GONE);
				}
				searchAdapter = new LandmarkSearchAdapter(jmli.list(), this, edittext);
				myListview.setAdapter(searchAdapter);
				searchAdapter.setJmli(jmli);
				searchAdapter.setFlag(2);
			}
		}
	}
	@Override
	public void receiveFailure(int statusCode, String errorResponse) {
	}
	/**
	 * isRequest is set even when the client is not running, so the next fix that does arrive still
	 * recenters the map.
	 */
	public void requestLocation() {
		isRequest = true;
		if (mLocClient != null && mLocClient.isStarted()) {
			mLocClient.requestLocation();
		} else {
			Log.d("LocSDK3", "locClient is null or not started");
		}
	}

	/**
	 * 监听定位
	 *
	 */
	public static class BDLocationListenerImpl implements BDLocationListener {

		final LandmarkActivity activity;

		public BDLocationListenerImpl(LandmarkActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				activity.location = location;
				activity.mLocData.latitude = location.getLatitude();
				activity.mLocData.longitude = location.getLongitude();
				// 如果不显text定位精度圈，将accuracy赋值为0即可
				activity.mLocData.accuracy = location.getRadius();
				// 此处可以设置 mLocData的方向信息, 如果定位 SDK未返回方向信息，用户可以自己实现罗盘功能添加方向信息。
				activity.mLocData.direction = location.getDerect();
				// 更新图层数据执行刷新后生效
				activity.myLocationOverlay.setData(activity.mLocData);
				activity.mMapView.refresh();
				// 是手动触发请求或首次定位时，移动到定位点
				if (activity.isFirstLoc || activity.isRequest) {
					// GeoPoint takes microdegrees: 39.915 × 1e6 gives 39915000, and the int cast
					// drops any fraction.
					activity.mMapController.animateTo(new GeoPoint(
						(int) (location.getLatitude() * 1e6),
						(int) (location.getLongitude() * 1e6)));
					activity.isRequest = false;
				}
				// Cleared after the first fix, so later fixes move the map only when
				// requestLocation asked for it.
				activity.isFirstLoc = false;
			}
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * Overlay for the device position; both overrides only delegate to MyLocationOverlay.
	 */
	public static class LocationOverlay extends MyLocationOverlay {

		final LandmarkActivity activity;

		public LocationOverlay(LandmarkActivity activity, MapView mapView) {
			super(mapView);
			this.activity = activity;
		}

		@Override
		protected boolean dispatchTap() {
			// 处理位置点击事件
			return super.dispatchTap();
		}

		@Override
		public void setMarker(Drawable marker) {
			super.setMarker(marker);
		}
	}
}
