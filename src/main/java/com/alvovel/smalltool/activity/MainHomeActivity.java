/*
 * Runs the home map screen: it shows the user's own position with a name label, a layer of
 * labelled item markers, buttons to the SOS, conversation and share screens, a sliding friend menu
 * that only logged-in users can open, and WeChat share callbacks. onCreate stores a static
 * context, loads preferences and the application's thread pool, and registers a location helper.
 * That helper's refresh callback copies MapConstants.locData into the location overlay. Login
 * state is read again each time from the XMPP_USERID int in "client_preferences", and a value
 * above 0 counts as logged in. Marker images are made by inflating a popup layout and drawing it
 * into a bitmap.
 */
package com.alvovel.smalltool.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.alvovel.map.config.MapConstants;
import com.alvovel.map.overlay.MyItemOverlay;
import com.alvovel.map.overlay.MyLocationOverlayProxy;
import com.alvovel.map.tool.IMarkerRefresh;
import com.alvovel.map.tool.MapMarkerProxy;
import com.alvovel.map.tool.MyLocationPxy;
import com.alvovel.map.tool.MyLocationPxyImpl;
import com.alvovel.mesage.OnConverstionListener;
import com.alvovel.share.ActionBarShareActionProviderActivity;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TravelApplication;
import com.alvovel.smalltool.activity.baseactivity.SlidingMenuBaseActivity;
import com.alvovel.smalltool.slidingmenu.lib.SlidingMenu;
import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.Utils;
import com.alvovel.smalltool.view.FriendOnlineListener;
import com.alvovel.xmpp.LogUtil;
import com.alvovel.xmpp.NotificationExtend;
import com.alvovel.xmpp.ServiceManager;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class MainHomeActivity extends SlidingMenuBaseActivity implements
		View.OnClickListener, IMarkerRefresh, OnConverstionListener,
		FriendOnlineListener, IWXAPIEventHandler {
	
	static final String LOGTAG = LogUtil.makeLogTag(MainHomeActivity.class);

	public static final int REQUESTCODE_RESULT_TOLOGIN_FROM_MAIN = 100;

	/**
	 * Label drawn on the own-location marker when no XMPP_USERNAME is stored, and put back by
	 * exitLogin.
	 */
	private static final String LONGIN_STATUS = "未登录";

	// 微信开放平台 AppID
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * Set in onCreate and read by the static loadBitmapFromView to convert dp to px, so markers
	 * cannot be rendered before onCreate has run.
	 */
	private static Context context;

	SharedPreferences sharedPrefs;
	MyLocationMapView mMapView = null;
	private MapController mMapController = null;
	RadioGroup.OnCheckedChangeListener radioButtonListener = null;
	boolean isRequest = false;
	boolean isFirstLoc = true;// 是否首次定位
	MyItemOverlay myItemOverlay = null;
	SlidingMenu mSlidMenu;

	/**
	 * 初向导分享、位置、sos、消息、信息
	 */
	private Button sharedBtn = null;
	private TextView imgBtn = null;
	private TextView txtsos = null;
	private TextView txtMessage = null;
	private TextView txtShare;
	MyLocationOverlayProxy myLocationOverlayProxy;
	Button friendCenterBtn;

	private static boolean unreceiver = false;
	private MyBroadcastReceiver myBroadcastReceiver;

	/**
	 * Holds every item that markerOverlay adds to myItemOverlay, so exitLogin can remove each of
	 * them again.
	 */
	List geoList = new ArrayList();
	ServiceManager serviceManager = null;

	MediaPlayer mp;
	/**
	 * Comes from the application; onResume and onCreateConversion submit work to it, and onDestroy
	 * shuts it down.
	 */
	public ThreadPoolExecutor threadPool = null;
	
	MyLocationPxy myLocationPxy = null;
	
	private MapMarkerProxy proxy = null;

	IWXAPI mApi;

	NotificationExtend notificationExtend = null;

	// 定位回调：刷新自己的位置图层
	private MyLocationPxyImpl.OnLocationData onLocationData = new MyLocationPxyImpl.OnLocationData() {
		public void locationChanage(com.baidu.location.BDLocation location, com.baidu.mapapi.search.MKSearch mkSearch) {
		}

		// Pushes the shared MapConstants.locData into the location overlay and redraws; neither
		// argument is read, and locationChanage does nothing.
		public void locationRefresh(com.baidu.location.BDLocation location, com.baidu.mapapi.search.MKSearch mkSearch) {
			myLocationOverlayProxy.setData(MapConstants.locData);
			mMapView.refresh();
		}
	};

	
	/**
	 * Order matters: context and sharedPrefs must be set before initView, because initLoaction
	 * renders bitmaps through the static context and reads XMPP_USERNAME. initSlidingMenu must run
	 * before setCanOpenSlidingMenu, which dereferences mSlidMenu.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(LOGTAG, "onCreate....");
		context = MainHomeActivity.this;
		notificationExtend = new NotificationExtend(MainHomeActivity.this);
		sharedPrefs = getSharedPreferences("client_preferences",
				Context.MODE_PRIVATE);
		threadPool = ((TravelApplication) getApplication()).threadPool;
		
		// 单例
		ActivityManagers.getActivityManage().addActivity(MainHomeActivity.this);
		setContent(R.layout.activity_main_activity);
		
		// The listener registered here is unregistered in onDestroy.
		myLocationPxy = MyLocationPxyImpl.getInstance(this, onLocationData);
		myLocationPxy.regiestBDLocationListener();
		
		proxy = new MapMarkerProxy(this);
		// Created once here, but registered only in onResume through registBroadcastReceiver.
		myBroadcastReceiver = new MyBroadcastReceiver(this);
		initView();

		initSlidingMenu();
		
		// Sliding starts disabled; only a logged-in user's tap on the friend-center button enables
		// it.
		setCanOpenSlidingMenu(false);
		initWeixinApi();
	}

	/**
	 * Creates and registers the WeChat API object, then hands it the launching intent so that this
	 * activity, as the event handler, receives onReq and onResp.
	 */
	private void initWeixinApi() {
		mApi = WXAPIFactory.createWXAPI(this, APP_ID);
		mApi.registerApp(APP_ID);

		mApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent keeps getIntent current. Forwarding the intent lets WeChat results delivered
		// to an already running instance reach onResp.
		setIntent(intent);
		mApi.handleIntent(intent, this);//必须调用此句话
	}

	private void initSlidingMenu() {
		mSlidMenu = getSlidingMenu();
		mSlidMenu.setOnOpenListener(new SlidingMenuOpenListener(MainHomeActivity.this));
		mSlidMenu.setOnCloseListener(new SlidingMenuCloseListener(MainHomeActivity.this));
	}

	private void initView() {
		
		sharedBtn = (Button) findViewById(R.id.btnshare);
		sharedBtn.setOnClickListener(this);
		friendCenterBtn = (Button) findViewById(R.id.btnfriendcenter);
		friendCenterBtn.setOnClickListener(this);
		imgBtn=(TextView)findViewById(R.id.img_position);
		imgBtn.setOnClickListener(this);
		txtsos = (TextView) findViewById(R.id.txtsos);
		txtMessage = (TextView) findViewById(R.id.txtmessage);
		txtShare = (TextView) findViewById(R.id.txtshare);
		txtsos.setOnClickListener(this);
		txtMessage.setOnClickListener(this);
		txtShare.setOnClickListener(this);
		// 登录
		if (getUserId_2() > 0) {
			friendCenterBtn.setText("朋友中心");
		} else {
			friendCenterBtn.setText("登录");

		}


		mMapView = (MyLocationMapView) findViewById(R.id.bmapsView);
		mMapController = mMapView.getController();
		mMapView.getController().setZoom(14);
		mMapView.getController().enableClick(true);
		mMapView.setBuiltInZoomControls(true);
		// Has to follow the mMapView lookup, because initLoaction adds its overlays to this view.
		initLoaction();
	}

	/**
	 * 初始化自己的位置
	 */
	private void initLoaction() {
		myLocationOverlayProxy = new MyLocationOverlayProxy(mMapView,
				MainHomeActivity.this);
		// Published through a static field so that MyLocationMapView can pass taps the map leaves
		// unconsumed to this overlay.
		MyLocationMapView.locationOverlay = myLocationOverlayProxy;
		mMapView.getOverlays().add(myLocationOverlayProxy);
		mMapView.refresh();
		// An empty stored name means no user name, so the not-logged-in label is drawn instead.
		if (!sharedPrefs.getString("XMPP_USERNAME", "").equals("")) {
			markerMyLocationOverlay(sharedPrefs.getString("XMPP_USERNAME", ""));
		} else {
			markerMyLocationOverlay(LONGIN_STATUS);
		}
		myItemOverlay = new MyItemOverlay(getResources().getDrawable(R.drawable.overlay_address_default), this, mMapView);
		mMapView.getOverlays().add(myItemOverlay);
	}

	/**
	 * MyLocationOverlay
	 * 
	 * @param username
	 */
	final void markerMyLocationOverlay(String username) {
		// Puts the name into the popup layout, renders it to a fixed-size bitmap through
		// loadBitmapFromView and wraps that bitmap as a drawable.
		View v = LayoutInflater.from(MainHomeActivity.this).inflate(
				R.layout.travel_position_popu, null);
		v.setBackgroundResource(R.drawable.browser_pop_background);
		TextView ttv = (TextView) v.findViewById(R.id.badge_title);
		ttv.setText(username);
		Bitmap overlayb = loadBitmapFromView(v);
		Canvas canvasb = new Canvas(overlayb);
		int bWidth = overlayb.getWidth();
		int bHeight = overlayb.getHeight();
		canvasb.translate(15f,20f);
		canvasb.save(Canvas.ALL_SAVE_FLAG);
		canvasb.restore();
		Drawable d = new BitmapDrawable(overlayb);
		d.draw(canvasb);
		// Replaces the existing marker image, so calling this again on login or logout relabels
		// the same overlay.
		myLocationOverlayProxy.setMarker(d);
		mMapView.refresh();
	}

	/**
	 * MyItemOverlay
	 * 
	 * @param title
	 * @param info
	 * @param mark
	 * @param p
	 */
	final void markerOverlay(final String title, final String info,
			final String mark, GeoPoint p) {
		// The item starts with an empty title and snippet. title and mark are drawn into the
		// marker image, and info goes only into the item's snippet.
		OverlayItem overlayItem = new OverlayItem(p, "", "");
		View view = LayoutInflater.from(MainHomeActivity.this).inflate(
				R.layout.travel_position_popu, null);
		TextView ttv = (TextView) view.findViewById(R.id.badge_title);
		TextView tsv = (TextView) view.findViewById(R.id.badge_snippet);
		ttv.setText(title);
		tsv.setText(mark);

		Bitmap overlayb = loadBitmapFromView(view);
		Canvas canvasb = new Canvas(overlayb);
		int bWidth = overlayb.getWidth();
		int bHeight = overlayb.getHeight();
		canvasb.translate(15f,20f);
		canvasb.save(Canvas.ALL_SAVE_FLAG);
		canvasb.restore();
		Drawable d = new BitmapDrawable(overlayb);
		d.draw(canvasb);

		overlayItem.setTitle(title);
		overlayItem.setSnippet(info);

		overlayItem.setMarker(d);
		// Recorded in geoList as well as in the overlay so that exitLogin can later remove it from
		// both.
		geoList.add(overlayItem);
		myItemOverlay.addItem(overlayItem);
		mMapView.refresh();
	}

	/**
	 * Measures the view to exactly the pixel sizes that dip2px gives for 60 and 80 dp, lays it out
	 * and draws it into an ARGB_8888 bitmap of that size. A null view gives null.
	 */
	public static Bitmap loadBitmapFromView(View v) {
		if (v == null) {
			return null;
		}
		int width = Utils.dip2px(context, 60);
		int height = Utils.dip2px(context, 80);
		int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
				View.MeasureSpec.EXACTLY);
		int measuredHeight = View.MeasureSpec.makeMeasureSpec(height,
				View.MeasureSpec.EXACTLY);
		v.measure(measuredWidth, measuredHeight);
		// layout is required because getWidth and getHeight stay 0 until the view has been laid
		// out, and createBitmap rejects a zero width or height.
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		v.draw(c);

		return bitmap;
	}

	/**
	 * Anti-aliased white bold paint at 15 px.
	 */
	private Paint getBodyPaint() {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Typeface font = Typeface.create("宋体", Typeface.BOLD);
		paint.setColor(Color.WHITE);
		paint.setTypeface(font);
		paint.setTextSize(15f);
		return paint;
	}

	/**
	 * Black bold-italic text paint at 18 px.
	 */
	private TextPaint getTextPaint() {
		TextPaint textPaint = new TextPaint();
		Typeface font = Typeface.create("宋体", Typeface.BOLD_ITALIC);
		textPaint.setColor(Color.BLACK);
		textPaint.setTypeface(font);
		textPaint.setTextSize(18f);
		return textPaint;
	}

	/**
	 * Wraps text to the given pixel width with left alignment, a line-spacing multiplier of 1 and
	 * no extra spacing.
	 */
	private StaticLayout getLayoutCanvas(String text, int width) {
		return new StaticLayout(text, getTextPaint(), width,
				Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);
	}

	
	/**
	 * Called on every onResume and undone only in onDestroy, so onPause leaves the receiver
	 * registered. It listens for location, friend-location, online-status, SOS, agree, left-menu
	 * update and user-mark actions.
	 */
	private void registBroadcastReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("mylocationpxy");
		filter.addAction("locationfriendpxy");
		filter.addAction("onlinestatus");
		filter.addAction("locationsos");
		filter.addAction("agree");
		filter.addAction("com.alvovel.smalltool.recieve.action.updateleft");
		filter.addAction("com.alvovel.smalltool.recieve.action.usermark");

		registerReceiver(myBroadcastReceiver, filter);
	}
	
	private void unRegistBroadcastReceiver(){
		unregisterReceiver(myBroadcastReceiver);
	}
	
	
	// ==========================公共接口==============================
	public void closeMenu() {

		showContent();
		Log.d(LOGTAG, "closeMenu...");
	}

	/**
	 * 退出登录时, 恢复后台
	 */
	public void exitLogin() {

		// Relabels the own marker as not logged in, then walks geoList from its end so that
		// removing index i never shifts the indices still to be visited. Each item leaves both the
		// overlay and the list, so geoList ends up empty.
		markerMyLocationOverlay(LONGIN_STATUS);
		for (int i = geoList.size() - 1; i >= 0; i--) {
			myItemOverlay.removeItem((OverlayItem) geoList.get(i));
			geoList.remove(i);
			mMapView.refresh();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(LOGTAG, "onActivityResult...requestCode:" + requestCode
				+ " ----resultCode:" + resultCode);
		// Only a return from the login screen with result code 101 checks the stored user id
		// again. Result code 2001 from any request reloads the left menu instead, and a failure in
		// that query is only printed.
		if (requestCode == REQUESTCODE_RESULT_TOLOGIN_FROM_MAIN
				&& resultCode == 101) { // 面板中 登录
			if (getUserId_2() > 0) {
				Log.d(LOGTAG, "onActivityResult--login");
				friendCenterBtn.setText("朋友中心");
				markerMyLocationOverlay(sharedPrefs.getString("XMPP_USERNAME",
						""));
			} else {
				friendCenterBtn.setText("登录");
			}
			// Runs whether or not the login succeeded.
			mLeftMenu
					.updateLeftData();
		} else if(resultCode == 2001) {
			try {
				mLeftMenu.query();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreateConversion(String id, int type) {
		// The id and type arguments are not passed on; the runnable receives only this activity.
		threadPool.execute(new ConversionRunnable(MainHomeActivity.this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.txtsos:
			startActivity(new Intent(this, WheelActivity.class));
			break;
		case R.id.txtmessage:
			startActivity(new Intent(this, ConversationActivity.class));
			break;
		case R.id.txtshare:
			startActivity(new Intent(this, ActionBarShareActionProviderActivity.class));
			break;

		// 右侧按钮点击
		case R.id.btnshare:
			// Sharing needs a logged-in user; otherwise a toast asks the user to log in and no
			// dialog opens.
			if (getUserId_2() <= 0) {
                Toast.makeText(MainHomeActivity.this, "亲，请先登录哦！", Toast.LENGTH_SHORT).show();
                break;
			}
			sharedTravelDown();
			break;

		case R.id.btnfriendcenter:

			// 用户未登录，转到登陆页面(登陆成功，更改标题朋友中心;反之提示用户登陆)
			if (getUserId_2() <= 0) {

				// The login result comes back through onActivityResult with
				// REQUESTCODE_RESULT_TOLOGIN_FROM_MAIN.
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent,
						REQUESTCODE_RESULT_TOLOGIN_FROM_MAIN);

			} else {

				// Enabling sliding first lets the left menu open and then be dragged by the user.
				setCanOpenSlidingMenu(true);
				openLeftMenu();

			}
			break;
		case R.id.img_position:
			// Starts MainActivity and also recentres this map on the stored location. GeoPoint
			// takes degrees times 1e6 as ints, so latitude 39.915 becomes 39915000.
			Intent intent=new Intent(this,MainActivity.class);
			startActivity(intent);
			myLocationOverlayProxy.setLocationMode(MyLocationOverlay.LocationMode.NORMAL);
			mMapController.animateTo(new GeoPoint(
					(int) (MapConstants.locData.latitude * 1e6),
					(int) (MapConstants.locData.longitude * 1e6)));
			break;

		default:
			break;
		}
	}


	/**
	 * 分享出行
	 */
	private void sharedTravelDown() {
		// Each of the four entries (WeChat friend, WeChat timeline, SMS, system share) gets a
		// listener that holds this activity and the dialog. A touch outside the dialog does not
		// dismiss it.
		final Dialog dialog = new Dialog(this, R.style.CustomDialog);
		dialog.setContentView(R.layout.dialog_send_position);
		dialog.setCanceledOnTouchOutside(false);
		dialog.findViewById(R.id.txt_d_c_pic).setOnClickListener(
				new SharedTravelWeixinFriendListener(this, dialog));
		dialog.findViewById(R.id.txt_d_c_voice).setOnClickListener(
				new SharedTravelWeixinTimelineListener(this, dialog));
		dialog.findViewById(R.id.txt_d_c_txt).setOnClickListener(
				new SharedTravelSmsListener(this, dialog));
		dialog.findViewById(R.id.txt_d_c_text).setOnClickListener(
				new SharedTravelSystemShareListener(this, dialog));
		dialog.show();
	}

	public void openLeftMenu() {

		showMenu();
		Log.d(LOGTAG, "openLeftMenu....");
	}

	public void openRightMenu() {

		showSecondaryMenu();
		Log.d(LOGTAG, "openRightMenu...");
	}

	/**
	 * Changes the sliding state only when it differs from the requested one, so calling this again
	 * with the same value does nothing.
	 */
	public void setCanOpenSlidingMenu(boolean isCanOpen) {

		if (isCanOpen) {
			if (!mSlidMenu.isSlidingEnabled()) {
				mSlidMenu.setSlidingEnabled(isCanOpen);
			}
		} else {
			if (mSlidMenu.isSlidingEnabled()) {
				mSlidMenu.setSlidingEnabled(isCanOpen);
			}
		}
	}

	// =======================Thread=================================

	private Runnable runnable = new HomeRefreshRunnable(this);

	/**
	 * Releases any earlier player before creating a new one, so this activity holds at most one
	 * MediaPlayer at a time.
	 */
	final void playerHelpMusic() {
		if (mp != null) {
			mp.release();
		}
		mp = MediaPlayer.create(this, R.raw.beep_zxm);
		mp.start();
	}

	// ======================关于dialog===================================

	/**
	 * 退出dialog
	 */
	private void dialog() {

		// Opened by Back in place of closing. The confirm and cancel buttons get listeners holding
		// this activity and the dialog, and a touch outside does not dismiss it.
		final Dialog dialog = new Dialog(this, R.style.CustomDialog);
		dialog.setContentView(R.layout.dialog_select_head);
		dialog.setCanceledOnTouchOutside(false);
		
		// 内容
		TextView txtContent = (TextView) dialog.findViewById(R.id.txtcontent);
		txtContent.setText("出行安全助手友情提示您!");

		// 确定
		Button btnTakePhoto = (Button) dialog.findViewById(R.id.btn_camera);
		btnTakePhoto.setOnClickListener(new DialogConfirmListener(
				MainHomeActivity.this, dialog));

		// 取消
		Button btnCancel = (Button) dialog.findViewById(R.id.btn_head_cancel);
		btnCancel.setOnClickListener(new DialogCancelListener(
				MainHomeActivity.this, dialog));

		dialog.show();

	}

	private Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel and has no alpha. The purgeable and input-share options
		// let older platforms reclaim the decoded pixels.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The map view's state is saved and restored together with the activity's own state, so it
		// survives recreation.
		mMapView.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch that reaches the activity is reported as handled, whatever the base class
		// returns.
		super.onTouchEvent(event);
		return true;
	}
	
	@Override
	protected void onResume() {
		unreceiver = false;
		registBroadcastReceiver();
		mMapView.onResume();
		((TravelApplication) getApplication()).mBMapManager.start();
		// The home refresh runnable is queued again on each resume, not only on the first one.
		threadPool.execute(runnable);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Pausing stops the map view and the map manager but leaves the broadcast receiver
		// registered.
		mMapView.onPause();
		((TravelApplication) getApplication()).mBMapManager.stop();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Tears down the receiver, the location listener and helper, the map view, the service
		// manager if one is set, and the thread pool. System.exit(0) then ends the whole process,
		// not just this activity.
		super.onDestroy();
		Log.d(LOGTAG,"onDestroy...");

		unRegistBroadcastReceiver();
		myLocationPxy.unRegiestBDLocationListener();
		myLocationPxy.destory();
		
		if(myLocationPxy != null){
			myLocationPxy = null;
		}
		mMapView.destroy();
		if (serviceManager != null) {
			serviceManager.stopService();
		}
		if (threadPool != null) {
			threadPool.shutdown();
		}
		System.exit(0);
	}
	
	

	@Override
	public void onRefresh(MKPoiInfo poiInfo) {
		
	}

	@Override
	public void onFriendStatus(List friendList) {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and opens the exit dialog instead of finishing.
		if((keyCode == android.view.KeyEvent.KEYCODE_BACK)) {
			Log.d(LOGTAG, "onKeyDown...");
			dialog();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	final String buildTransaction(final String type) {

		// With type "img" at time 1000 this returns "img1000"; a null type returns just "1000".
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();

	}

    //发送到微信请求的响应结果
    @Override
    public void onResp(BaseResp resp) {
    	String strMsg = null;
    	// Every code other than OK, user cancel or auth denied shows the generic text.
    	switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			strMsg = "分享成功";
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			strMsg = "分享取消";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			strMsg = "分享被拒绝";
			break;
		default:
			strMsg = "发送返回";
			break;
		}
    	Toast.makeText(this, strMsg, Toast.LENGTH_LONG).show();
    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    //===========================
	final int getUserId_2(){
		// Reads the preference file fresh on each call, so a login saved by another screen is seen
		// at once. It returns 0 when no id is stored.
		SharedPreferences local = getSharedPreferences("client_preferences",
				Context.MODE_PRIVATE);
		int userID = local.getInt("XMPP_USERID", 0);
		return userID;
	}
}
