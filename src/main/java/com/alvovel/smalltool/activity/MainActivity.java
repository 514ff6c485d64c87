/*
 * Main screen that hosts a sliding side menu and a bottom radio group, and switches among five
 * content fragments in one container by hiding every fragment and then showing the chosen one.
 * onCreate builds the menu and views, resolves the fragments (reusing tagged ones restored after
 * recreation), registers one broadcast receiver and sets up push notifications. On the first
 * resume while logged in, onResume adds the footprint and map fragments in order and starts the
 * XMPP chat service. Every tab except the map needs login, which is read from "XMPP_IS_LOGIN" in
 * the "client_preferences" preferences. The class also shows the rescue and prompt dialogs with a
 * computed distance, plays an alert sound, and writes received base64 voice data to files.
 */
package com.alvovel.smalltool.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.push.receiver.BDUtils;
import com.alvovel.map.config.GeoPointxy;
import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TravelApplication;
import com.alvovel.smalltool.activity.fragment.FootprintFragment;
import com.alvovel.smalltool.activity.fragment.FriendChooseFragment;
import com.alvovel.smalltool.activity.fragment.FriendListFragment;
import com.alvovel.smalltool.activity.fragment.MapFragment;
import com.alvovel.smalltool.activity.fragment.MapFragment.SLMenuListOnItemClickListener;
import com.alvovel.smalltool.activity.fragment.SetupFragment;
import com.alvovel.smalltool.activity.fragment.ShareFragment;
import com.alvovel.smalltool.activity.fragment.SigninFragment;
import com.alvovel.smalltool.intef.TabTranslationClickListener;
import com.alvovel.smalltool.slidingmenu.lib.SlidingMenu;
import com.alvovel.smalltool.slidingmenu.lib.app.SlidingFragmentActivity;
import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.Base64Utils;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.FileCache;
import com.alvovel.smalltool.utils.MyAnim;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.Util;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.alvovel.xmpp.Constants;
import com.alvovel.xmpp.NotificationService;
import com.alvovel.xmpp.ServiceManager;
import com.torvenia.net.HttpListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 *
 */
public class MainActivity extends SlidingFragmentActivity implements
		SLMenuListOnItemClickListener, TabTranslationClickListener,
		HttpListener, FriendListFragment.OnFriendListLisenter,
		FriendListFragment.onDeleteFriendListener {
	/**
	 * Set in onCreate; every tab switch and restore lookup goes through this manager.
	 */
	private FragmentManager manager = null;
	/**
	 * Holds only the latest transaction; each replace method begins a new one, so it is never
	 * reused across calls.
	 */
	private FragmentTransaction transaction = null;
	/**
	 * isFragmentHidden dereferences all five fragment fields, so initFragment must fill them
	 * before any tab switch.
	 */
	private MapFragment mapFragment = null;
	private FriendChooseFragment callFragment = null;
	private FootprintFragment footFragment = null;
	private ShareFragment shareFragment = null;
	private SigninFragment signFragment = null;
	private SlidingMenu mSlidingMenu;
	private ImageView imgIcon = null;
	SharedPreferences sharedPrefs;
	/**
	 * Time of the last back press that showed the toast; a second press within 2000 ms of it sends
	 * the app home.
	 */
	private long mExitTime;

	/**
	 * Shared pool taken from the application object; onResume posts work to it and onDestroy shuts
	 * it down.
	 */
	public ThreadPoolExecutor threadPool = null;

	List voiceList = new ArrayList();
	private DisplayMetrics dm;
	MyAnim myAnim ;
	/**
	 * Current alert player; playerHelpMusic releases the old one before creating a new one, and
	 * onDestroy releases it and sets it to null.
	 */
	MediaPlayer mp;
	public static boolean markerFlag = false;
	private RelativeLayout readioLayout;
	RadioGroup radioGroup;
	/**
	 * Prompt image, shown when a server reply carries needshow == 1 and hidden again when the side
	 * menu is opened through Showmenu.
	 */
	ImageView iv_promot;
	/**
	 * Guide overlay; it stays visible only on the first resume, before the "mapoverlay" preference
	 * has been set.
	 */
	ImageView iv_guide;

	@Override
	public void onBackPressed() {
		// Starts the home screen instead of finishing, so this activity stays alive in the
		// background; onKeyDown calls this on the second back press.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    // Registering here lets removeAllActivity in onKeyDown and doCancel close this activity
	    // along with the others.
	    ActivityManagers.getActivityManage().addActivity(this);

		// Must be fetched before onResume runs, because onResume executes the auto-login runnable
		// on this pool.
		threadPool = ((TravelApplication) getApplication()).threadPool;
		sharedPrefs = this.getSharedPreferences("client_preferences",
				Context.MODE_PRIVATE);
		// initSlidmenu calls setContentView, so it has to run before initView looks up views by
		// id.
		initSlidmenu();

		manager = getSupportFragmentManager();

		// 初始化控件
		initView();
		// 初始化界面元素
		initFragment();

		// initFragment only resolves or creates the instances; this step actually adds the map
		// fragment under the tag "map", unless it was restored as already added.
		initAddFragment();
		
		registBroadcastReceiver();

		initBaiduPush();
		myAnim = new MyAnim();
		myAnim.flag = 2;
		
	}


	/**
	 * Returns {width, height} in pixels of the default display, for example {1080, 1920}; the
	 * context must be an Activity or the cast throws.
	 */
	private static int[] initWithScreenWidthAndHeight(Context context) {
		Activity activity = (Activity) context;
		int screenWidth;
		int screenHeight;

		// 得到屏幕的分辨率：
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		int[] ret = new int[2];
		ret[0] = screenWidth;
		ret[1] = screenHeight;
		return ret;
	}

	/**
	 * 播放求救提示音
	 */
	final void playerHelpMusic() {
		if (mp != null) {
			mp.release();
		}
		// Releasing the previous player first keeps a single player alive; each call restarts the
		// emergency sound from the beginning.
		mp = MediaPlayer.create(MainActivity.this, R.raw.emergency);
		mp.start();
	}

	/**
	 * 关闭音乐播放
	 */
	final void doSosCancel() {
		// mp is dereferenced without a null check, so playerHelpMusic must have run before this.
		if (mp.isPlaying()) {
			mp.stop();
		}
	}
	

	/**
	 * 提示
	 */
	final void showCustomdialog(String userId, final String imgsmallurl,
			final String tips, final String tipsimgurl, final String title,
			final String buttontext, final String linkurl, final String messageId,
			final int type, final boolean closeNeed, final String information) {

		// Builds a modal prompt dialog from the inflated layout, fills its texts and image, and
		// passes the dialog plus its arguments to separate click-listener objects.
		final View v = View.inflate(MainActivity.this,
				R.layout.map_custom_rescue_dialog, null);
		final Dialog dlg = new Dialog(MainActivity.this, 2131296281);
		dlg.setContentView(v);
		Window window = dlg.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		int[] screenWH = initWithScreenWidthAndHeight(MainActivity.this);
		// Width is the screen width minus a quarter, so three quarters of it; on a 1080 x 1920
		// screen that is 1080 - 270 = 810 px wide and 1920 / 3 = 640 px high, and alpha 0.8 makes
		// the window slightly translucent.
		params.width = screenWH[0] / 1 - screenWH[0] / 4;
		params.height = screenWH[1] / 3;

		params.alpha = 0.8f;

		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.mystyle);
		ImageView head = (ImageView) v.findViewById(R.id.dialog_head);

		TextView tipsTv = (TextView) v.findViewById(2131362044);
		TextView satisfied = (TextView) v.findViewById(R.id.eva_tv);
		ImageView tipsImg = (ImageView) v.findViewById(2131362046);
		ImageView cancelTv = (ImageView) v.findViewById(R.id.canel_tv);
		TextView informationTv = (TextView) v.findViewById(R.id.information);
		TextView message = (TextView) v.findViewById(R.id.message);

		tipsTv.setText(tips);
		informationTv.setText(buttontext);
		message.setText(information);
		// Only type 1 relabels the action button; for other types it keeps the text from the
		// layout.
		if(type == 1){
			satisfied.setText("确定");
			
		}
		
		// The close icon stays in its layout state unless closeNeed asks for it to be shown.
		if(closeNeed){
			cancelTv.setVisibility(View.VISIBLE);
		}
		String tipsImgUrl = "";

		// Constant.flag picks which server base is prefixed to the relative image path in
		// tipsimgurl.
		if (Constant.flag) {
			tipsImgUrl = "http://172.16.0.55:8080/travelTool/" + tipsimgurl;
		} else {
			tipsImgUrl = "http://assistant.example/assistant/" + tipsimgurl;
		}

		// The text after the last slash is the cache file name; with no slash lastIndexOf gives
		// -1, so the whole string is used, and the view is tagged with the MD5 of that name.
		String temphead = tipsImgUrl.substring(tipsImgUrl.lastIndexOf("/") + 1);

		tipsImg.setTag(ImageUtil.getMD5(temphead));
		Drawable drawable1 = ImageUtil.getDrawableByFile(MainActivity.this,
				temphead);
		// A cached file is shown at once with 10 px rounded corners; otherwise the image is
		// fetched asynchronously and AvatarImageCallback receives it for tipsImg.
		if (drawable1 != null) {
			tipsImg.setImageBitmap(Tool.toRoundCorner(
					(((BitmapDrawable) drawable1).getBitmap()), 10));
		} else {
			// 异步加载缩略图
			ImageUtil.loadBitmap(MainActivity.this, tipsImgUrl, temphead,
					new AvatarImageCallback(MainActivity.this, tipsImg));
		}
		
		cancelTv.setOnClickListener(new VoicePlayClickListener(MainActivity.this, cancelTv));
		head.setOnClickListener(new VoiceDismissClickListener(MainActivity.this,closeNeed,dlg));
		
		
		
		satisfied.setOnClickListener(new DialogActionClickListener(MainActivity.this,closeNeed,dlg,type,userId,imgsmallurl,tipsimgurl,title,linkurl,messageId));
		// Touching outside does not dismiss the dialog, so it closes only through its own views'
		// listeners.
		dlg.setCanceledOnTouchOutside(false);

		dlg.show();
	}



	/**
	 * Adds a hide for each of the five fragments that is not already hidden; every replace method
	 * calls this and then shows one fragment, so only that one is left shown after the commit.
	 */
	private void isFragmentHidden(FragmentTransaction fts) {
		if (!mapFragment.isHidden()) {
			fts.hide(mapFragment);
		}
		if (!callFragment.isHidden()) {
			fts.hide(callFragment);
		}
		if (!footFragment.isHidden()) {
			fts.hide(footFragment);
		}
		if (!signFragment.isHidden()) {
			fts.hide(signFragment);
		}
		if (!shareFragment.isHidden()) {
			fts.hide(shareFragment);
		}
	}

	/**
	 * Sets both the front content and the menu content behind it, then puts a new SetupFragment
	 * into the menu container.
	 */
	private void initSlidmenu() {
		setContentView(R.layout.activity_slide_inner);
		setBehindContentView(R.layout.slidemenu_fragment);

		mSlidingMenu = getSlidingMenu();
		mSlidingMenu.setShadowWidthRes(R.dimen.slidingmenu_shadow_width);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setFadeDegree(0.35f);
		mSlidingMenu.setTouchModeAbove(2);

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.slide_menu_slide_fragment, new SetupFragment());
		transaction.commit();
	}

	/**
	 * commitAllowingStateLoss lets the commit go through even if the activity state has already
	 * been saved.
	 */
	private void initAddFragment() {
		transaction = manager.beginTransaction();
		if (mapFragment == null) {
			mapFragment = new MapFragment();

		}
		if (!mapFragment.isAdded()) {
			transaction.add(R.id.content_frame, mapFragment, "map");
		}
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 如果保存时候的销毁 恢复fragment
	 */
	private void initFragment() {
		// After recreation the fragment manager restores fragments by tag; reusing them here keeps
		// a second instance from being added to the same container. The friend-choose fragment is
		// stored under the tag "setup", matching replaceCallFragment.
		Fragment fragment = manager.findFragmentByTag("map");
		if (fragment != null) {
			mapFragment = (MapFragment) fragment;
		} else {
			mapFragment = new MapFragment();
		}
		Fragment signPage = manager.findFragmentByTag("sign");
		if (signPage != null) {
			signFragment = (SigninFragment) signPage;
		} else {
			signFragment = new SigninFragment();
		}

		Fragment footPage = manager.findFragmentByTag("foot");
		if (footPage != null) {
			footFragment = (FootprintFragment) footPage;
		} else {
			footFragment = new FootprintFragment();
		}
		Fragment sharePage = manager.findFragmentByTag("share");
		if (sharePage != null) {
			shareFragment = (ShareFragment) sharePage;
		} else {
			shareFragment = new ShareFragment();
		}

		Fragment settingPage = manager.findFragmentByTag("setup");
		if (settingPage != null) {
			callFragment = (FriendChooseFragment) settingPage;
		} else {
			callFragment = new FriendChooseFragment();
		}

	}

	/**
	 * 导航栏相应
	 * 
	 * @param group
	 * @param position
	 */
	final void switchMenu(RadioGroup group, int position) {
		// Hides any open soft keyboard before the content changes.
		InputMethodManager inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(group.getWindowToken(), 0);
		switch (position) {
		case R.id.map_rb:
			replaceMapFragment();
			break;
		case R.id.foot_rb:
			// When not logged in, the tab is not switched: the selection is reset to the first
			// button and LoginActivity is opened instead.
			if (!isLogin()) {
				Constant.isLogin = true;
				((RadioButton) group.getChildAt(1)).setChecked(false);
				((RadioButton) group.getChildAt(0)).setChecked(true);
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				replaceFootFragment();
			}

			break;
		case R.id.pick_rb:
			if (!isLogin()) {
				Constant.isLogin = true;
				((RadioButton) group.getChildAt(1)).setChecked(false);
				((RadioButton) group.getChildAt(0)).setChecked(true);
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				replaceShareFragment();
			}
			break;
		case R.id.call_rb:
			if (!isLogin()) {
				Constant.isLogin = true;
				((RadioButton) group.getChildAt(1)).setChecked(false);
				((RadioButton) group.getChildAt(0)).setChecked(true);
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				replaceCallFragment();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 切换至地图显示
	 */
	private void replaceMapFragment() {
		// Creates the map fragment if needed, adds it only on first use, and shows it after hiding
		// the others.
		if (mapFragment == null) {
			mapFragment = new MapFragment();
		}
		transaction = manager.beginTransaction();

		isFragmentHidden(transaction);

		if (!mapFragment.isAdded()) {
			transaction.add(R.id.content_frame, mapFragment, "map");
		}

		transaction.show(mapFragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 签到
	 */
	private void replaceSignFragment() {
		if (signFragment == null) {
			signFragment = new SigninFragment();
		}
		transaction = manager.beginTransaction();
		isFragmentHidden(transaction);
		if (!signFragment.isAdded()) {
			transaction.add(R.id.content_frame, signFragment, "sign");
		}
		transaction.show(signFragment);
		transaction.commitAllowingStateLoss();
	}



	/**
	 * 好友选择
	 */
	private void replaceCallFragment() {
		if (callFragment == null) {
			callFragment = new FriendChooseFragment();
		}

		transaction = manager.beginTransaction();
		isFragmentHidden(transaction);
		if (!callFragment.isAdded()) {
			// Arguments are set only when the fragment is first added, before the commit; later
			// switches only show it.
			transaction.add(R.id.content_frame, callFragment, "setup");
			Bundle output = new Bundle();
			output.putInt("type", 0);
			callFragment.setArguments(output);
		}
		transaction.show(callFragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 足迹
	 */
	private void replaceFootFragment() {
		if (footFragment == null) {
			footFragment = new FootprintFragment();
		}

		transaction = manager.beginTransaction();
		isFragmentHidden(transaction);
		if (!footFragment.isAdded()) {
			// Passes the stored user name, id and image URLs to the footprint fragment; missing
			// preferences give null strings and id 0.
			Bundle output = new Bundle();
			output.putString("username",
					sharedPrefs.getString("XMPP_USERNAME", null));
			output.putInt("userid", sharedPrefs.getInt("XMPP_USERID",
					0));
			output.putString("smallimgurl", sharedPrefs.getString(
					"XMPP_IMGSMALLURL", null));
			output.putString("largeimgurl",
					sharedPrefs.getString("XMPP_IMGMAXURL", null));
			output.putInt("type", 0);
			footFragment.setArguments(output);
			transaction.add(R.id.content_frame, footFragment, "foot");
		}
		transaction.show(footFragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 分享
	 */
	private void replaceShareFragment() {
		if (shareFragment == null) {
			shareFragment = new ShareFragment();
		}
		transaction = manager.beginTransaction();
		isFragmentHidden(transaction);
		if (!shareFragment.isAdded()) {
			transaction.add(R.id.content_frame, shareFragment, "share");
			Bundle output = new Bundle();
			output.putInt("userid", sharedPrefs.getInt("XMPP_USERID", 0));
			shareFragment.setArguments(output);
		}
		transaction.show(shareFragment);
		transaction.commitAllowingStateLoss();
	}

	private void doCancel() {
        // Closes every tracked activity, sends the task to the back, and finishes this one.
        ActivityManagers.getActivityManage().removeAllActivity();
		
		moveTaskToBack(false);
		sharedPrefs.edit().putString("", "2001").commit();
		finish();
	}

	private void doSubmit() {
		moveTaskToBack(true);
	}

	/**
	 * 定位呼叫
	 * 
	 * @param who
	 * @param pxy
	 * @param la
	 * @param lo
	 */
	final void doSosSubmit(String who, GeoPointxy pxy, double la, double lo) {
		// Stops the alert sound (mp must exist), then opens RouteActivity with the caller's name,
		// point and coordinates in one Bundle under "bu".
		if (mp.isPlaying()) {
			mp.stop();
		}
		Intent intent = new Intent(this, RouteActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("pxy", pxy);
		b.putString("who", who);
		b.putDouble("la", la);
		b.putDouble("lo", lo);
		intent.putExtra("bu", b);

		startActivity(intent);
	}

	/**
	 * Reads username, latitude, longitude and imgsmallurl from the JSON; a missing key or
	 * unparseable number throws, the catch below only logs it, and no dialog is shown.
	 */
	final void callFriends(Context context, Intent intent, JSONObject json) {
		try {
			MKPoiInfo info = new MKPoiInfo();
			info.name = json.getString("username");

			final String username = json.getString("username");

			String latitude = json.getString("latitude");
			String lontitude = json.getString("longitude");

			final GeoPointxy pxy = new GeoPointxy();
			// Stored in microdegrees, for example a latitude of 39.9 becomes 39900000.0.
			pxy.setLatitudeE6((Double.parseDouble(latitude)) * 1e6);
			pxy.setLongitudeE6((Double.parseDouble(lontitude)) * 1e6);

			final View v = LayoutInflater.from(this.getApplicationContext())
					.inflate(R.layout.custom_rescue_dialog, null);

			final Dialog dlg = new Dialog(context,
					R.style.custom_rescue_dialog);
			dlg.setContentView(v);
			Window window = dlg.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			int[] screenWH = initWithScreenWidthAndHeight(context);
			// Same sizing as showCustomdialog: three quarters of the screen width and a third of
			// its height.
			params.width = screenWH[0] / 1 - screenWH[0] / 4;
			params.height = screenWH[1] / 3;

			params.alpha = 0.8f;

			window.setGravity(Gravity.CENTER);
			window.setWindowAnimations(R.style.mystyle);
			ImageView head = (ImageView) v.findViewById(R.id.openperson_head);

			TextView tv = (TextView) v.findViewById(R.id.openperson_tv);
			TextView distance = (TextView) v.findViewById(R.id.distance);
			TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);
			TextView submitTv = (TextView) v.findViewById(R.id.submit_tv);

			// An empty image URL falls back to the bundled default face picture.
			if (TextUtils.isEmpty(json.getString("imgsmallurl"))) {
				head.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.face));// 目标图片
			} else {

				String imgSmallUrl = json.getString("imgsmallurl");
				String temphead = imgSmallUrl.substring(imgSmallUrl
						.lastIndexOf("/") + 1);

				head.setTag(ImageUtil.getMD5(temphead));
				Drawable drawable1 = ImageUtil.getDrawableByFile(
						MainActivity.this, temphead);
				if (drawable1 != null) {
					head.setImageBitmap(Tool.toRoundCorner(
							(((BitmapDrawable) drawable1).getBitmap()), 10));
				} else {
					// 异步加载缩略图
					ImageUtil.loadBitmap(
							MainActivity.this, imgSmallUrl, temphead,
							new ThumbnailImageCallback(MainActivity.this, head));
				}
			}

			tv.setText(info.name);

			// 计算距离
			BDLocation mKChatLat = new BDLocation();
			mKChatLat.setLatitude(Double.valueOf(latitude));
			mKChatLat.setLongitude(Double.valueOf(lontitude));
			BDLocation mKUserLocationLat = new BDLocation();
			// Uses the live location only when both coordinates are non-zero; otherwise it parses
			// the last stored coordinates from preferences, defaulting to "0".
			if (MapConstants.locData.latitude != 0.0
					&& MapConstants.locData.longitude != 0.0) {
				mKUserLocationLat.setLatitude(MapConstants.locData.latitude);
				mKUserLocationLat.setLongitude(MapConstants.locData.longitude);
			} else {
				getSharedPreferences("share", Context.MODE_WORLD_WRITEABLE);
				mKUserLocationLat.setLatitude(Double.parseDouble(getSharedPrefs()
						.getString("XMPP_USER_LATITUDE", "0")));
				mKUserLocationLat.setLongitude(Double.parseDouble(getSharedPrefs()
						.getString("XMPP_USER_LONGITUDE", "0")));
			}
			// Formats distances under 1000 as metres and larger ones as kilometres with two
			// decimals, for example 523.456 gives "523.46m" and 2500 gives "2.50km"; a negative
			// result shows an error text.
			double distanceResult = distance(mKChatLat, mKUserLocationLat);
			if (distanceResult >= 0) {
				if (distanceResult < 1000) {
					distance.setText(String.format("%.2f", distanceResult)
							+ "m");
				} else {
					distance.setText(String.format("%.2f",
							distanceResult / 1000.00)
							+ "km");
				}
			} else {
				distance.setText("距离出错!");
			}

			// The cancel and submit listeners receive the dialog, and submit also gets the name,
			// point and raw coordinate strings.
			cancelTv.setOnClickListener(new SosCancelClickListener(
					MainActivity.this, dlg));
			submitTv.setOnClickListener(new SosSubmitClickListener(
					MainActivity.this, dlg, username, pxy, latitude, lontitude));

			dlg.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注册广播接收
	 */
	private void registBroadcastReceiver() {

	    // The receiver is created once and reused; all of the listed actions go to the same
	    // LocationSosReceiver.
	    if (mainrReceiver == null) {
	    	mainrReceiver = new LocationSosReceiver(MainActivity.this);
	    }
		
	    IntentFilter intentFilter = new IntentFilter();
	    intentFilter.addAction("locationsos");
	    intentFilter.addAction("DO_ACTION_OPEN_MAP");
	    intentFilter.addAction("org.androidpn.client.NOTIFICATION_LOGOUT");
	    intentFilter.addAction("org.androidpn.client.SHOW_MAINMENUPOP");
	    intentFilter.addAction("friendmsg");
	    intentFilter.addAction("org.androidpn.client.SHOW_NOTIFICATIO_FRIEND");
		intentFilter.addAction("redhot");
		
		// 注册广播
		registerReceiver(mainrReceiver, intentFilter);
	}

	/**
	 * 注销广播
	 */
	private void unRegistBroadcastReceiver() {
		// Unregisters only when a receiver was created.
		if (mainrReceiver != null) {
			unregisterReceiver(mainrReceiver);
		}
	}

	/**
	 * 开始监听消息
	 */
	private void startChatMsg() {
		// Clearing isFirst stops onResume from repeating the first-login setup and starting the
		// service again.
		isFirst = false;
		Intent intent = new Intent(this, NotificationService.class);
		intent.setAction("action_connect_xmpp");
		startService(intent);

	}

	/**
	 * Logged in only when the stored value equals "XMPP_LOGIN"; a missing entry defaults to
	 * "XMPP_EXIT" and returns false.
	 */
	private boolean isLogin() {
		if (getSharedPrefs().getString("XMPP_IS_LOGIN", "XMPP_EXIT")
				.equals("XMPP_LOGIN")) {
			return true;
		}

		return false;
	}


	ServiceManager serviceManager = null;

	private LocationSosReceiver mainrReceiver = null;

	/**
	 * Null until onCreate has loaded the preferences.
	 */
	public SharedPreferences getSharedPrefs() {
		return sharedPrefs;
	}

	/**
	 * Starts the push service with the "api_key" metadata value when it is not bound or not
	 * enabled, then registers a custom notification builder under id 1.
	 */
	private void initBaiduPush() {
		// 初始化百度push
		if(!BDUtils.hasBind(this) || !PushManager.isPushEnabled(this)){
			// 以 api_key 方式登录
			PushManager.startWork(getApplicationContext(), 0, BDUtils.getMetaValue(this, "api_key"));
		}
        // Layout and view ids are looked up by name at runtime through getIdentifier.
        Resources resource = this.getResources();
        String pkgName = this.getPackageName();
        
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(this.getApplicationContext(),
                resource.getIdentifier(
                        "notification_custom_builder", "layout", pkgName),
                resource.getIdentifier(
                        "notification_icon", "id", pkgName),
                resource.getIdentifier(
                        "notification_title", "id", pkgName),
                resource.getIdentifier(
                        "notification_text", "id", pkgName));
        // 点击后自动清除通知
        cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        // 设置 Notification 效果            声音   震动       
        cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        // 设置状态栏通知的小图标为应用图标
        cBuilder.setStatusbarIcon(getApplicationInfo().icon);
        
        cBuilder.setLayoutDrawable(resource.getIdentifier(
                "simple_notification_icon", "drawable", pkgName));
        
        PushManager.setNotificationBuilder(this, 1, cBuilder);
	}
	

	private void initWithApiKey() {

		PushManager.startWork(getApplicationContext(), 0, 
				BDUtils.getMetaValue(this, "api_key"));
	}

	private void initView() {
		iv_promot = (ImageView) findViewById(R.id.layer_iv);
		iv_guide = (ImageView) findViewById(R.id.iv_guide);
		readioLayout = (RelativeLayout) findViewById(R.id.main_rl);
		// The red dot image is created in code, starts out GONE, and is added to the main layout.
		imgIcon = new ImageView(MainActivity.this);
		imgIcon.setImageResource(R.drawable.tab_red_icon);
		imgIcon.setVisibility(View.GONE);
		readioLayout.addView(imgIcon);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(new MenuCheckedChangeListener(
				MainActivity.this));
		
		iv_guide.setOnClickListener(new GuideDismissClickListener(MainActivity.this));
		
	}

	/**
	 * Executed on the thread pool on every resume.
	 */
	private Runnable runnable = new AutoLoginRunnable(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back key: when logged in, the first press shows a toast and records the time; a press
		// within 2000 ms goes home, for example presses at 10000 and 11500 ms differ by 1500 and
		// go home. When not logged in, every tracked activity is closed. The key is always
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isLogin()) {
				if ((System.currentTimeMillis() - mExitTime) > 2000) {
					Toast toast = Toast.makeText(this,
							"再按一次后台运行", Toast.LENGTH_SHORT);
					toast.show();
					mExitTime = System.currentTimeMillis();
				} else {
					onBackPressed();
				}
			} else {
				ActivityManagers.getActivityManage().removeAllActivity();
				finish();
			}
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onDestroy() {
		// Teardown order: unregister the receiver, stop the service manager if set, raise the stop
		// flag, release the player, shut down the pool, and finally end the process with
		// System.exit.
		super.onDestroy();
		unRegistBroadcastReceiver();
		if (serviceManager != null) {
			serviceManager.stopService();
		}
		Constants.STOP_SERVICE = true;
		if (mp != null) {
			mp.release();
			mp = null;
		}

		if (threadPool != null) {
			threadPool.shutdown();
		}
		System.exit(0);
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	private boolean isFirst = true;

	@Override
	protected void onResume() {
		super.onResume();

		// Runs only on the first resume while logged in: the footprint fragment is added,
		// executePendingTransactions commits it immediately, and the map transaction then hides it
		// and shows the map.
		if (isLogin() && isFirst) {
			radioGroup.check(R.id.map_rb);
			replaceFootFragment();
			manager.executePendingTransactions();
			replaceMapFragment();
			startChatMsg();
		}

		// On the first run the preference is only set and the guide stays visible; on every later
		// resume the guide is hidden.
		if (!sharedPrefs.getBoolean("mapoverlay", false)) {
			sharedPrefs.edit().putBoolean("mapoverlay", true)
					.commit();
		}else{
			iv_guide.setVisibility(View.GONE);
		}

		// Forwards the activity lifecycle to the map view; getMap must return a view by this
		// point.
		mapFragment.getMap().onResume();   
		threadPool.execute(runnable);

	}

	@Override
	protected void onPause() {
		super.onPause();
		mapFragment.getMap().onPause();  
	}

	@Override
	public void Showmenu() {
		toggle();
		iv_promot.setVisibility(View.GONE);
	}

	/**
	 * Converts both points to integer microdegrees by truncation and returns the distance the map
	 * utility computes, which the caller formats as metres; a null second location gives -1.
	 */
	private double distance(BDLocation mKChatLat, BDLocation mKUserLocationLat) {
		if (mKUserLocationLat == null) {
			return -1.0;
		}

		GeoPoint user = new GeoPoint((int) (mKChatLat.getLatitude() * 1e6),
				(int) (mKChatLat.getLongitude() * 1e6));

		GeoPoint location = new GeoPoint(
				(int) (mKUserLocationLat.getLatitude() * 1e6),
				(int) (mKUserLocationLat.getLongitude() * 1e6));

		return DistanceUtil.getDistance(user, location);
	}

	/**
	 * 返回录音文件
	 * 
	 * @param base64String
	 * @return
	 */
	public String decode(String base64String) {
		// Decodes the base64 text into a new .mp3 in the chat cache, named by the MD5 of the
		// current millisecond timestamp, so two calls in the same millisecond would share a file.
		// Write or close failures are rethrown as IllegalArgumentException, and the absolute path
		// is returned.
		byte[] data = Base64Utils.decode(base64String);
		String filePath = null;
		long timeStamp = System.currentTimeMillis();
		filePath = Util.md5("" + timeStamp);
		File fileEx = FileCache.getChatFile(filePath + ".mp3",
				MainActivity.this);
		if (fileEx.exists()) {
			fileEx.delete();
		}
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(fileEx));
			bos.write(data, 0, data.length);
		} catch (Exception e) {
			throw new IllegalArgumentException(
					"recieve voice file write exception");
		} finally {
			try {
				if (bos != null) {
					bos.close();
				}
			} catch (IOException e) {
				throw new IllegalArgumentException(
						"BufferedOutputStream close failure");
			}
		}
		return fileEx.getAbsolutePath();
	}

	public void onCreateConversion(String talkid, int isgroup) {
		// Creates the conversation on the thread pool; only talkid is passed on.
		threadPool.execute(new CreateConversationRunnable(MainActivity.this, talkid));
	}



	@Override
	public void receiveSuccessfull(String result, int method) throws JSONException {
		// Malformed JSON throws to the caller; needshow defaults to 0, and only 1 shows the prompt
		// and broadcasts "friendmsg", an action this activity's own receiver also listens for.
		JSONObject js = new JSONObject(result);
		int needPoromt = js.optInt("needshow",0);
		if(needPoromt == 1){
			iv_promot.setVisibility(View.VISIBLE);
			sendBroadcast(new Intent("friendmsg"));
		}
	}

	@Override
	public void receiveFailure(int method, String msg) {
		
	}

	@Override
	public void translate(int position) {
		// Ignores position and always checks the footprint tab, which goes through the radio
		// group's change listener.
		radioGroup.check(R.id.foot_rb);
	}

	/** 会话列表：会话被删除、有新消息时刷新 */
	OnDeleteConversionListener onDeleteConversionListener;
	/**
	 * Set by the conversation list through the setters below; a null listener simply gets no
	 * callback.
	 */
	OnNewConvertionMsgListener onNewConvertionMsgListener;

	public void setOnDeleteConversionListener(OnDeleteConversionListener listener) {
		onDeleteConversionListener = listener;
	}

	public void setOnNewConvertionMsgListener(OnNewConvertionMsgListener listener) {
		onNewConvertionMsgListener = listener;
	}

	/**
	 * 好友上下线，好友列表自己已更新
	 */
	@Override
	public void onlineChanage(String status) {
	}

	/**
	 * 删除好友后，会话列表也要刷新
	 */
	@Override
	public void onDeleteChanage() {
		// Forwards the friend-deletion event to the conversation list only when one has
		// registered.
		if (onDeleteConversionListener != null) {
			onDeleteConversionListener.onDeleteChanage();
		}
	}

	/**
	 * Callback through which the conversation list is told to refresh after a deletion.
	 */
	public interface OnDeleteConversionListener {
		public void onDeleteChanage();
	}

	/**
	 * Callback for a conversation list to refresh when a new message arrives.
	 */
	public interface OnNewConvertionMsgListener {
		public void onNewMsgChanage();
	}
}
