package com.alvovel.smalltool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mobstat.StatService;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.alvovel.map.config.GeoPointxy;
import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TravelApplication;

/**
 * 路线：从我的位置到好友(或足迹、求救地点)的驾车、公交、步行路线，可逐个查看路线节点，也可开始导航。
 * 调用方在 "bu" 中放入 pxy(GeoPointxy，微度)、la/lo(终点的度数) 和 who(标题)。
 */
public class RouteActivity extends Activity implements View.OnClickListener {

	//月年统计的页面标识
	private static final String PAGE_NAME = "路线";

	MapView mapView = null;
	MKSearch mSearch = null;
	PopupOverlay pop = null;
	View popUpView = null;
	// 0 驾车，1 公交，2 步行
	int searchType = -1;
	// 浏览路线节点的索引，-1 为起点之前
	int nodeIndex = -2;
	MKRoute route = null;
	RouteOverlay routeOverlay = null;
	TransitOverlay transitOverlay = null;
	Button btnpre = null;
	Button btnnext = null;
	RadioButton drive, transit, walk;
	boolean mIsEngineInitSuccess = false;

	private final Handler handler = new Handler();
	private GeoPointxy pxy;
	private double la, lo;
	private String who;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.routeplan);
		Bundle bu = getIntent().getBundleExtra("bu");
		pxy = (GeoPointxy) bu.getSerializable("pxy");
		la = bu.getDouble("la");
		lo = bu.getDouble("lo");
		who = bu.getString("who");

		TextView title = (TextView) findViewById(R.id.titlenametxt);
		title.setText(who);
		TextView back = (TextView) findViewById(R.id.btn_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		findViewById(R.id.navigation).setOnClickListener(this);

		mapView = (MapView) findViewById(R.id.route_bmapView);
		mapView.setBuiltInZoomControls(false);
		mapView.getController().setZoom(12);
		mapView.getController().enableClick(true);
		mapView.regMapTouchListner(new RouteMapTouchListener(this));
		pop = new PopupOverlay(mapView, new RoutePopupClickListener(this));

		btnpre = (Button) findViewById(R.id.route_pre);
		btnnext = (Button) findViewById(R.id.route_next);
		btnpre.setVisibility(View.INVISIBLE);
		btnnext.setVisibility(View.INVISIBLE);
		btnpre.setOnClickListener(this);
		btnnext.setOnClickListener(this);

		mSearch = new MKSearch();
		mSearch.init(((TravelApplication) getApplication()).mBMapManager, new RouteSearchListener(this));

		drive = (RadioButton) findViewById(R.id.routeplan_drive);
		transit = (RadioButton) findViewById(R.id.routeplan_transit);
		walk = (RadioButton) findViewById(R.id.routeplan_walk);
		drive.setOnCheckedChangeListener(new DriveModeCheckListener(this));
		transit.setOnCheckedChangeListener(new TransitModeCheckListener(this));
		walk.setOnCheckedChangeListener(new WalkModeCheckListener(this));

		// 初始化导航引擎
		BaiduNaviManager.getInstance().initEngine(this, Environment.getExternalStorageDirectory().getAbsolutePath(),
				new RouteEngineInitListener(this), getString(R.string.bdmap_key), new RouteKeyVerifyListener(this));

		// 默认驾车路线
		drive.setChecked(true);
	}

	/**
	 * 切换出行方式：清掉上次的路线，再检索从我的位置到终点的路线
	 */
	final void searchProcess(View v) {
		route = null;
		routeOverlay = null;
		transitOverlay = null;
		nodeIndex = -2;
		btnpre.setVisibility(View.INVISIBLE);
		btnnext.setVisibility(View.INVISIBLE);
		if (popUpView != null) {
			mapView.removeView(popUpView);
		}
		GeoPoint end = new GeoPoint((int) pxy.getLatitudeE6(), (int) pxy.getLongitudeE6());
		handler.post(new RouteSearchRunnable(this, v, end));
	}

	/**
	 * 检索路线，结果回到 RouteSearchListener
	 */
	final void searchRoute(View v, GeoPoint end) {
		MKPlanNode stNode = new MKPlanNode();
		stNode.name = "我的位置";
		stNode.pt = new GeoPoint((int) (MapConstants.locData.latitude * 1E6), (int) (MapConstants.locData.longitude * 1E6));
		MKPlanNode enNode = new MKPlanNode();
		enNode.name = who;
		enNode.pt = end;
		String city = MapConstants.cityCodeName;
		if (v == drive) {
			mSearch.drivingSearch(city, stNode, city, enNode);
		} else if (v == transit) {
			mSearch.transitSearch(city, stNode, enNode);
		} else if (v == walk) {
			mSearch.walkingSearch(city, stNode, city, enNode);
		}
	}

	/**
	 * 上一个、下一个路线节点：移到节点并在节点上显示说明
	 */
	private void nodeClick(View v) {
		GeoPoint point = null;
		String text = null;
		if (searchType == 0 || searchType == 2) {
			// 驾车、步行的节点是路线的每一步
			if (nodeIndex < -1 || route == null || nodeIndex >= route.getNumSteps()) {
				return;
			}
			if (v == btnpre && nodeIndex > 0) {
				nodeIndex--;
			} else if (v == btnnext && nodeIndex < route.getNumSteps() - 1) {
				nodeIndex++;
			} else {
				return;
			}
			point = route.getStep(nodeIndex).getPoint();
			text = route.getStep(nodeIndex).getContent();
		} else if (searchType == 1) {
			// 公交的节点是图层上的各点
			if (nodeIndex < -1 || transitOverlay == null || nodeIndex >= transitOverlay.size()) {
				return;
			}
			if (v == btnpre && nodeIndex > 0) {
				nodeIndex--;
			} else if (v == btnnext && nodeIndex < transitOverlay.size() - 1) {
				nodeIndex++;
			} else {
				return;
			}
			OverlayItem item = transitOverlay.getAllItem().get(nodeIndex);
			point = item.getPoint();
			text = item.getTitle();
		} else {
			return;
		}
		mapView.getController().animateTo(point);
		if (popUpView != null) {
			mapView.removeView(popUpView);
		}
		popUpView = LayoutInflater.from(this).inflate(R.layout.route_node_pop, null);
		((TextView) popUpView.findViewById(R.id.route_node_text)).setText(text);
		popUpView.setOnClickListener(new RoutePopupRemoveListener(this));
		mapView.addView(popUpView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, point, 0, -40, MapView.LayoutParams.BOTTOM_CENTER));
		mapView.refresh();
	}

	/**
	 * 从我的位置导航到终点
	 */
	private void launchNavigator() {
		if (!mIsEngineInitSuccess) {
			Toast.makeText(this, "导航引擎正在初始化，请稍后再试", Toast.LENGTH_SHORT).show();
			return;
		}
		BaiduNaviManager.getInstance().launchNavigator(this, MapConstants.locData.latitude, MapConstants.locData.longitude,
				"我的位置", la, lo, who, 2, true, 1, new RouteNavigationStartListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.navigation:
			launchNavigator();
			break;
		case R.id.route_pre:
		case R.id.route_next:
			nodeClick(v);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		StatService.onPageStart(this, PAGE_NAME);
		super.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		StatService.onPageEnd(this, PAGE_NAME);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.destroy();
		mSearch.destory();
		super.onDestroy();
	}
}
