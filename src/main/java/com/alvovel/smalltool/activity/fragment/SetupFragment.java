/*
 * Runs the settings screen: a menu of HTML-styled entries with inline icons, whose user items are
 * shown or hidden by a login flag kept in the "client_preferences" SharedPreferences. Most clicks
 * send a close-menu broadcast and then post a SetupMenuRunnable with an index; sharing, software
 * update and logout act at once. A logged-in user can open a bottom dialog to change the avatar
 * (camera or gallery, then the system crop activity, then an upload) or the name, and server
 * replies come back through receiveSuccessfull by request code and update the stored preferences.
 * onCreateView must run before anything that reads preferences, because getSharedPrefs only
 * returns the field it sets.
 */
package com.alvovel.smalltool.activity.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.dao.SessionDao;
import com.alvovel.smalltool.dao.impl.SessionDaoImpl;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.GlobalVariable;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.XmppConnection;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.alvovel.xmpp.Constants;
import com.alvovel.xmpp.LogUtil;
import com.alvovel.xmpp.NotificationService;
import com.torvenia.net.HttpListener;
import com.torvenia.ver.SysUpdate;

import java.io.File;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置页面
 * 
 */
public class SetupFragment extends Fragment implements View.OnClickListener, HttpListener {

	/** tag */
	private static final String LOGTAG = LogUtil.makeLogTag(SetupFragment.class);
	/** 页面名字 */
	final String pageName = "设置";
	/**
	 * Set in onAttach, which runs before onCreate, so the receiver registration in onCreate can
	 * use it.
	 */
	Activity activity;
	/** 广播接收器 */
	private SetupReceiver receiver;
	/** 保存在配置文件里 */
	private SharedPreferences sharedPrefs;
	/** 用户信息布局，登录有，没登录没有 */
	private LinearLayout layoutUserInfo;
	/** 退出登录 */
	private TextView textsysexit;
	/** 用户名 */
	private TextView textlogininfo;
	/** 更换头像 */
	private TextView updateIcon;
	/** 更新昵称 */
	private TextView updateName;
	/** 用户信息 */
	private LinearLayout ll_user_info;
	/** 未登录状态Tv */
	private TextView tv_not_login;
	/** 用户地址 */
	TextView textloginloc;
	/** 好友 */
	private TextView tv_friend;
	/** 消息 */
	private TextView tv_msg;
	/** 地标 */
	private TextView tv_land;
	/** 好友未读标记 */
	ImageView iv_friend_flag;
	/** 消息未读标记 */
	ImageView iv_msg_flag;
	/** 更新昵称的请求码 */
	private static final int UPDATEUSERNAME = 2014;
	/** 更新昵称的name */
	private String updatename;
	/** 头像 */
	ImageView icon;
	/** 位图 */
	Bitmap photo;
	/** html 图片解析 */
	private Html.ImageGetter imgGetter = new HtmlImageGetter(this);
	/** 头像加载完成后的回调 */
	private ImageUtil.ImageCallback callback = new IconImageCallback(this);

	/**
	 * Created in the constructor; it gets message 0 after a crop and runs the delayed menu
	 * runnables posted from onClick.
	 */
	Handler handler;
	/** 用户信息选项窗口 */
	Dialog selectDialog;
	/** 加载中对话框 */
	Dialog progressDialog;

	/**
	 * Field initializers run before this body, so tempFile is already named with the construction
	 * time by the time the handler is built.
	 */
	public SetupFragment() {
		handler = new IconUpdateHandler(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册广播接收器
		receiver = new SetupReceiver(this, (byte) 0);
		// The receiver is registered on the activity here and unregistered in onDestroy; the two
		// calls must stay paired, or the activity keeps a stale receiver or the unregister throws.
		IntentFilter filter = new IntentFilter();
		filter.addAction("org.androidpn.client.ADDRESS");
		filter.addAction("org.androidpn.client.SHOW_MAINMENUPOP");
		filter.addAction("friendmsg");
		filter.addAction("org.androidpn.client.SHOW_NOTIFICATIO_FRIEND");
		filter.addAction("redhot");
		activity.registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		activity.unregisterReceiver(receiver);
	}

	/** 地址相关的图片 */
	static final String source_map = "<img src=\"2130837620\" />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;位置";
	/** 好友相关的图片 */
	static final String source_friend = "<img src=\"2130837621\" />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;好友";
	/** 消息相关的图片 */
	static final String source_msg = "<img src=\"2130837624\" />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;消息";
	/** 地标相关的图片 */
	static final String source_land = "<img src=\"2130837625\" />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;地标";
	/** 好友推荐相关的图片 */
	static final String source_tell = "<img src=\"2130837626\" />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;好友推荐";
	/** 意见反馈相关的图片 */
	static final String source_question = "<img src=\"2130837627\" />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;意见反馈";
	/** 关于我们相关的图片 */
	static final String source_about = "<img src=\"2130837628\" />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;关于我们";
	/** 应用推荐相关的图片 */
	static final String source_app = "<img src=\"2130837629\" />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用推荐";
	/** 精彩活动相关的图片 */
	static final String source_activity = "<img src=\"2130837630\" />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;精彩活动";
	/** 软件更新相关的图片 */
	static final String source_sysupdate = "<img src=\"2130837631\" />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;软件更新";
	/** 退出相关的图片 */
	static final String source_loginOut = "<img src=\"2130837622\" />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;退出登录";
	/** 新手帮助的图片 */
	static final String source_help = "<img src=\"2130837623\" />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;新手帮助";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// sharedPrefs is assigned only here; isLogin, viewVisibility and every preference read use
		// it, so calling them before onCreateView throws a NullPointerException.
		sharedPrefs = getActivity().getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
		View v = inflater.inflate(R.layout.setting_fragment_new, null);
		initView(v);
		return v;
	}

	/**
	 * 初始化view
	 * 
	 */
	private void initView(View view) {
		layoutUserInfo = (LinearLayout) view.findViewById(R.id.loginbtn);
		ll_user_info = (LinearLayout) view.findViewById(R.id.ll_user_info);

		tv_not_login = (TextView) view.findViewById(R.id.tv_not_login);

		layoutUserInfo.setOnClickListener(this);
		textlogininfo = (TextView) view.findViewById(R.id.loginname);
		textloginloc = (TextView) view.findViewById(R.id.loginaddress);
		TextView textnowloc = (TextView) view.findViewById(R.id.textnowloc);
		// imgGetter turns the img src of each source_* string into an inline drawable, and the run
		// of non-breaking spaces keeps the label apart from the icon.
		textnowloc.setText(Html.fromHtml(source_map, imgGetter, null));
		tv_friend = (TextView) view.findViewById(R.id.tv_friend);
		tv_friend.setText(Html.fromHtml(source_friend, imgGetter, null));
		iv_friend_flag = (ImageView) view.findViewById(R.id.iv_friend_flag);

		tv_msg = (TextView) view.findViewById(R.id.tv_msg);
		tv_msg.setText(Html.fromHtml(source_msg, imgGetter, null));
		iv_msg_flag = (ImageView) view.findViewById(R.id.iv_msg_flag);

		tv_land = (TextView) view.findViewById(R.id.tv_land);
		tv_land.setText(Html.fromHtml(source_land, imgGetter, null));
		// The landmark entry is always hidden here, although onClick still has a case for it.
		tv_land.setVisibility(View.GONE);

		TextView tv_tell = (TextView) view.findViewById(R.id.tv_tell);
		tv_tell.setText(Html.fromHtml(source_tell, imgGetter, null));

		TextView tv_question = (TextView) view.findViewById(R.id.tv_question);
		tv_question.setText(Html.fromHtml(source_question, imgGetter, null));

		TextView tv_about = (TextView) view.findViewById(R.id.tv_about);
		tv_about.setText(Html.fromHtml(source_about, imgGetter, null));

		// 应用推荐
		TextView tv_app = (TextView) view.findViewById(R.id.tv_app);
		tv_app.setText(Html.fromHtml(source_app, imgGetter, null));

		// 精彩活动
		TextView tv_activity = (TextView) view.findViewById(R.id.tv_activity);
		tv_activity.setText(Html.fromHtml(source_activity, imgGetter, null));
		tv_activity.setVisibility(View.VISIBLE);

		// 软件更新
		TextView tv_sysupdate = (TextView) view.findViewById(R.id.tv_sysupdate);
		tv_sysupdate.setText(Html.fromHtml(source_sysupdate, imgGetter, null));

		// 退出
		textsysexit = (TextView) view.findViewById(R.id.textsysexit);
		textsysexit.setText(Html.fromHtml(source_loginOut, imgGetter, null));

		// 新手帮助
		TextView tv_help = (TextView) view.findViewById(R.id.tv_help);
		tv_help.setText(Html.fromHtml(source_help, imgGetter, null));

		tv_not_login.setOnClickListener(this);
		textsysexit.setOnClickListener(this);
		textnowloc.setOnClickListener(this);
		tv_tell.setOnClickListener(this);
		tv_question.setOnClickListener(this);
		tv_friend.setOnClickListener(this);
		tv_msg.setOnClickListener(this);
		tv_land.setOnClickListener(this);
		tv_app.setOnClickListener(this);
		tv_activity.setOnClickListener(this);
		tv_about.setOnClickListener(this);
		tv_sysupdate.setOnClickListener(this);
		tv_help.setOnClickListener(this);
		icon = (ImageView) view.findViewById(R.id.icon);
	}

	/**
	 * 判断是否登录
	 * 
	 */
	final boolean isLogin() {
		// A missing key reads as "XMPP_EXIT", so a fresh install or cleared preferences count as
		// logged out; only the exact value "XMPP_LOGIN" counts as logged in.
		return getSharedPrefs().getString("XMPP_IS_LOGIN", "XMPP_EXIT").equals("XMPP_LOGIN");
	}

	@Override
	public void onClick(View v) {
		// Deferred entries post an index 500 ms after the close broadcast: friend 0, message 1,
		// app 2, activity 3, feedback 4, about 5, not-logged-in 6, landmark 7, help 9.
		switch (v.getId()) {
		case R.id.loginbtn:
			// 更新信息面板
			if (isLogin()) {
				showDialog();
			}
			break;
		case R.id.textnowloc:
			closeMenu();// 用广播关闭
			break;
		case R.id.tv_not_login:
			// 关闭菜单
			closeMenu();
			handler.postDelayed(new SetupMenuRunnable(this, 6), 500);// 用handler跳转
			break;
		case R.id.tv_activity:
			closeMenu();
			handler.postDelayed(new SetupMenuRunnable(this, 3), 500);
			break;
		case R.id.tv_friend:
			// 未读关闭
			closeMenu();
			// The unread marker is hidden at once, before the delayed navigation runs.
			iv_friend_flag.setVisibility(View.GONE);
			handler.postDelayed(new SetupMenuRunnable(this, 0), 500);
			break;
		case R.id.tv_msg:
			closeMenu();
			iv_msg_flag.setVisibility(View.GONE);
			handler.postDelayed(new SetupMenuRunnable(this, 1), 500);
			break;
		case R.id.tv_land:
			// 隐藏此菜单
			closeMenu();
			handler.postDelayed(new SetupMenuRunnable(this, 7), 500);
			break;
		case R.id.textsysexit:
			// Request code 16 reads XMPP_USERNAME_JID from preferences, so it has to be sent
			// before exitLogin clears them; in the other order the JID would go out empty.
			SendRequest.requestUpdatetoken(getActivity(), "client/updatetoken", 16, this, GlobalVariable.getUserId(getActivity()), "",
					getSharedPrefs().getString("XMPP_USERNAME_JID", ""), Tool.readAppchannelid(getActivity()), Tool.readAppuserid(getActivity()), true);
			exitLogin();// 退出登陆
			break;
		case R.id.tv_tell:
			Intent sharefrient = new Intent(android.content.Intent.ACTION_SEND);
			sharefrient.setType("text/plain");
			sharefrient.putExtra(android.content.Intent.EXTRA_TEXT, Tool.readSharetext(activity)); // 分享的文字内容
			// FLAG_ACTIVITY_NEW_TASK is set on the share intent before it is wrapped in the
			// chooser.
			sharefrient.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(Intent.createChooser(sharefrient, "分享"));
			break;
		case R.id.tv_question:
			closeMenu();
			handler.postDelayed(new SetupMenuRunnable(this, 4), 500);
			break;
		case R.id.tv_about:
			closeMenu();
			handler.postDelayed(new SetupMenuRunnable(this, 5), 500);
			break;
		case R.id.tv_app:
			closeMenu();
			handler.postDelayed(new SetupMenuRunnable(this, 2), 500);
			break;
		case R.id.tv_sysupdate:
			// A JSONException thrown while building the update request is shown to the user as a
			// toast, not rethrown.
			SysUpdate sysUpdate = new SysUpdate(getActivity(), new SetupUpdateListener(this));
			try {
				sysUpdate.sendRequest(true);
			} catch (JSONException e) {
				e.printStackTrace();
				showToast(e.getMessage());
			}
			break;
		case R.id.tv_help:
			closeMenu();
			handler.postDelayed(new SetupMenuRunnable(this, 9), 500);
			break;
		default:
			break;
		}
	}

	/**
	 * 关闭菜单
	 * 
	 */
	final void closeMenu() {
		// Only broadcasts the "DO_ACTION_OPEN_MAP" action; whichever receiver listens for it does
		// the closing.
		Intent intent = new Intent("DO_ACTION_OPEN_MAP");
		getActivity().sendBroadcast(intent);
	}

	/**
	 * 退出登录
	 * 
	 */
	private void exitLogin() {
		// 头像恢复默认
		Resources res = getActivity().getResources();
		Bitmap icon_Default = BitmapFactory.decodeResource(res, R.drawable.user_default_icon);
		icon.setImageBitmap(Tool.toRoundBitmap(icon_Default));

		// On commit, SharedPreferences.Editor applies clear() before the puts, so every other key
		// is removed and XMPP_IS_LOGIN ends up stored as XMPP_EXIT.
		SharedPreferences.Editor editor = getSharedPrefs().edit();// 调用SharedPreferences对象的edit()方法来获取一个SharedPreferences.Editor对象
		editor.putString("XMPP_IS_LOGIN", "XMPP_EXIT");

		editor.clear();// 清空Shapreference
		editor.commit();// 提交

		// These run after the commit, so isLogin now returns false: the markers and user items are
		// hidden and tv_not_login is shown.
		viewVisibility(iv_friend_flag);
		viewVisibility(iv_msg_flag);
		showVisibility();
		// The flag is set before stopService, so it is already raised when the notification
		// service stops.
		Constants.STOP_SERVICE = true;// 自动重启开关
		// 服务同时停止
		Intent intent = new Intent(this.getActivity(), NotificationService.class);
		getActivity().stopService(intent);
		// 消息会话删除

		SessionDao dao = new SessionDaoImpl(activity);
		// A failed session delete is only logged, and logout continues with the broadcast and the
		// disconnect.
		try {
			dao.deleteAll();// 清除消息会话
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// 通知注销

		final Intent intent2 = new Intent("org.androidpn.client.NOTIFICATION_LOGOUT");
		// The logout notice is sent through the application context.
		getActivity().getApplication().sendBroadcast(intent2);
		// 断开链接

		XmppConnection.getInstance().closeConnection();// 关闭连接

	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with StatService.onPageStart in onResume, both keyed by pageName.
		StatService.onPageEnd(getActivity(), pageName);
	}

	/**
	 * 显示相应的view
	 * 
	 */
	private void showVisibility() {
		viewVisibility(textsysexit);// 退出按钮
		viewVisibility(ll_user_info);
		viewVisibility(tv_friend);
		viewVisibility(tv_msg);
	}

	@Override
	public void onResume() {
		super.onResume();

		// onResume redoes visibility, name, address and avatar each time the fragment comes back,
		// so changes made elsewhere show up.
		showVisibility();
		textlogininfo.setText(getSharedPrefs().getString("XMPP_USERNAME", ""));
		// 有地址时显示地址

		if (MapConstants.nowAddress != null && !MapConstants.nowAddress.equals("")) {
			textloginloc.setText("地址:" + MapConstants.nowAddress);
		}

		StatService.onPageStart(getActivity(), pageName);

		if (isLogin()) {
			// A placeholder avatar is set first and replaced only if a cached or downloaded image
			// is found.
			Bitmap icon_Default = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.addman);
			icon.setImageBitmap(Tool.toRoundBitmap(icon_Default));
			// Constant.myIcon is a static, reset to the default map person image with corners
			// rounded at radius 10 on each logged-in resume.
			Constant.myIcon = Tool.toRoundCorner(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.default_map_person), 10);
			if (getSharedPrefs().contains("XMPP_IMGSMALLURL")
					&& !TextUtils.isEmpty(getSharedPrefs().getString("XMPP_IMGSMALLURL", ""))) {
				String iconUrl = "";
				// Constant.flag picks one of two base URLs, and the relative path stored in
				// XMPP_IMGSMALLURL is appended to it.
				if (Constant.flag) {// flag true 测试
					iconUrl = "http://203.0.113.55:8080/travelTool/" + getSharedPrefs().getString("XMPP_IMGSMALLURL", "");
				} else {// flag false 正式
					iconUrl = "http://api.example/assistant/" + getSharedPrefs().getString("XMPP_IMGSMALLURL", "");
				}
				// The cache name is the text after the last slash, so ".../img/a.jpg" gives
				// "a.jpg", and the view is tagged with the MD5 of that name before any load
				// starts.
				String localurl = iconUrl.substring(iconUrl.lastIndexOf("/") + 1);
				String key = ImageUtil.getMD5(localurl);
				icon.setTag(key);
				Drawable drawable = ImageUtil.getDrawableByFile(activity, localurl);
				// A cached file is used directly, otherwise loadBitmap fetches it and calls back
				// through IconImageCallback; the cast requires getDrawableByFile to return a
				// BitmapDrawable.
				if (drawable != null) {
					icon.setImageBitmap(Tool.toRoundBitmap(((BitmapDrawable) drawable).getBitmap()));
				} else {
					ImageUtil.loadBitmap(activity, iconUrl, localurl, callback);
				}
			}
		} else {
			Resources res = getActivity().getResources();
			Bitmap icon_Default = BitmapFactory.decodeResource(res, R.drawable.user_default_icon);
			icon.setImageBitmap(Tool.toRoundBitmap(icon_Default));
		}
		// A new click listener is installed on every resume and replaces the previous one.
		icon.setOnClickListener(new SetupLoginClickListener(this));
	}

	/**
	 * 根据是否登录设置visible状态
	 * 
	 */
	public void viewVisibility(View view) {
		// Each call also sets tv_not_login, but all calls in one pass read the same flag, so the
		// result stays consistent.
		if (isLogin()) {
			view.setVisibility(View.VISIBLE);
			tv_not_login.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.GONE);
			tv_not_login.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 返回sharedPrefs;
	 * 
	 */
	public SharedPreferences getSharedPrefs() {
		return sharedPrefs;
	}

	/** 选项 */
	final String[] arrayFruit = new String[] { "相机", "相册" };
	/** 从相册中选 */
	private static final int PHOTO_REQUEST_GALLERY = 2;
	/**调用相机*/
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
	/** 图片裁剪 */
	private static final int PHOTO_REQUEST_CUT = 3;
	/** 图片路径 */
	File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());

	/**
	 * 展示对话框
	 * 
	 */
	@SuppressWarnings("deprecation")
	final void showDialog() {
		// The dialog is built once and kept; later calls only show it again.
		if (selectDialog == null) {
			selectDialog = new Dialog(getActivity(), R.style.CustomDialog);
			Display display = getActivity().getWindowManager().getDefaultDisplay();
			Window window = selectDialog.getWindow();
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.gravity = Gravity.BOTTOM;
			window.setAttributes(lp);
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.setting_img_selector, null);
			selectDialog.setContentView(view);
			Window dialogWindow = selectDialog.getWindow();
			dialogWindow.setAttributes(dialogWindow.getAttributes());

			selectDialog.setCanceledOnTouchOutside(true);

			updateIcon = (TextView) view.findViewById(R.id.updateicon);
			updateIcon.setText("更换头像");
			updateName = (TextView) view.findViewById(R.id.updatename);
			updateName.setText("更改姓名");
			TextView cancel = (TextView) view.findViewById(R.id.cancel);

			updateIcon.setOnClickListener(new SetupChannelClickListener(this));
			updateName.setOnClickListener(new SetupDelayedCloseClickListener(this));
			cancel.setOnClickListener(new SetupRefreshAddressClickListener(this));
			view.findViewById(R.id.img_selector_close).setOnClickListener(new SetupDismissClickListener(this));

			WindowManager.LayoutParams lp1 = window.getAttributes();
			// The dialog width is 90 % of the display width, for example 1080 px gives 972 px; the
			// cast to int drops any fraction.
			lp1.width = (int) (display.getWidth() * 0.9);
			selectDialog.getWindow().setAttributes(lp1);
		}

		selectDialog.show();
	}

	/**
	 * 选择图片来源
	 * 
	 */
	final void channel() {
		// ChannelSelectListener receives the index of the chosen arrayFruit entry: 0 for the
		// camera, 1 for the album.
		new AlertDialog.Builder(getActivity()).setTitle("请选择图片渠道").setIcon(R.drawable.hostdetail_icon).setItems(arrayFruit, new ChannelSelectListener(this)).setCancelable(true).create()
				.show();
	}

	/**
	 * 取出裁剪后的位图并通知上传
	 * @param picdata 裁剪结果
	 */
	private void sentPicToNext(Intent picdata) {
		// The crop was requested with return-data, so the bitmap comes back under "data" in the
		// extras; if the extras are null, nothing happens.
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			photo = bundle.getParcelable("data");
			// Message 0 tells the handler that photo now holds the cropped bitmap.
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * 生成拍照图片的文件名
	 * 
	 * @return 文件名
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quotes make IMG a literal, giving names of the form IMG_yyyyMMdd_HHmmss.jpg.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * 提示
	 * 
	 * @param msg
	 */
	private void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示加载中对话框
	 * 
	 */
	final void showLoadingDialog() {
		try {
			// At most one loading dialog is created, and only while an activity is attached; if
			// creating it fails, whatever was shown is closed.
			if (progressDialog == null && activity != null) {
				progressDialog = new Dialog(activity, 2131296260);
				progressDialog.setContentView(2130903125);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setOnKeyListener(new LoadingDialogKeyListener(this));
				progressDialog.show();
			}
		} catch (Exception e) {
			closeLoadingDialog();
			e.printStackTrace();
		}
	}

	/**
	 * 关闭加载中对话框
	 * 
	 */
	final void closeLoadingDialog() {
		// The field is reset to null so the next showLoadingDialog can build a new dialog.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 上传头像
	 * 
	 */
	final void sendRequest() {
		// Request code 14 uploads with type 2; when no cropped photo exists, the bundled
		// hostdetail_icon bitmap is uploaded instead.
		if (photo != null) {
			SendRequest.requestUploadingHeadImage(getActivity(), "client/updateuserinfo", 14, this, photo, 2, GlobalVariable.getUserId(getActivity()), "", true);
		} else {
			Bitmap photo11 = BitmapFactory.decodeResource(getResources(), R.drawable.hostdetail_icon);
			SendRequest.requestUploadingHeadImage(getActivity(), "client/updateuserinfo", 14, this, photo11, 2, GlobalVariable.getUserId(getActivity()), "", true);
		}
	}

	/**
	 * 调用系统截图功能
	 * @param uri uri
	 */
	private void startPhotoZoom(Uri uri) {
		// The crop is fixed at a 1:1 aspect and a 300×300 output, returned as data in the result
		// intent rather than written to a file, with face detection turned off.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	@Override
	public void receiveSuccessfull(String result, int requestCode) throws JSONException {
		// Every request code is parsed, and malformed JSON throws to the caller; code 16 from
		// logout has no branch below, so its reply is only parsed.
		JSONObject json = new JSONObject(result);
		if (requestCode == 14) {
			int state = json.getInt("state");
			// Only state 0 changes anything; any other state leaves preferences and UI untouched.
			if (state == 0) {
				SharedPreferences.Editor editor = getSharedPrefs().edit();// 调用SharedPreferences对象的edit()方法来获取一个SharedPreferences.Editor对象
				editor.putString("XMPP_IMGMAXURL", json.getString("imgmaxurl"));
				editor.putString("XMPP_IMGSMALLURL", json.getString("imgsmallurl"));
				editor.commit();
				// The camera's temp file is deleted only after a successful upload.
				if (tempFile.exists()) {
					tempFile.delete();

				}
				Tool.toast(getActivity(), "操作成功");

			}
		} else if (requestCode == 15) {
			int state = json.getInt("state");
			if (state == 0) {
				// updatename was stored in onActivityResult just before request 15 was sent.
				textlogininfo.setText(updatename);
				SharedPreferences.Editor editor = getSharedPrefs().edit();// 调用SharedPreferences对象的edit()方法来获取一个SharedPreferences.Editor对象
				editor.putString("XMPP_USERNAME", updatename);
				editor.commit();
			}
		}
	}

	@Override
	public void receiveFailure(int requestCode, String errorResult) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case PHOTO_REQUEST_TAKEPHOTO:
			// The camera result needs RESULT_OK and crops tempFile, while the gallery and crop
			// results only check that data is not null.
			if (resultCode == Activity.RESULT_OK)
				startPhotoZoom(Uri.fromFile(tempFile));
			break;
		case PHOTO_REQUEST_GALLERY:
			if (data != null)
				startPhotoZoom(data.getData());
			break;
		case PHOTO_REQUEST_CUT:
			if (data != null)
				sentPicToNext(data);
			break;
		case UPDATEUSERNAME:
			if (data != null) {
				// Request code 15 sends type 1 with a null bitmap and the new name taken from the
				// "data" extra.
				updatename = data.getExtras().getString("data");
				SendRequest.requestUploadingHeadImage(getActivity(), "client/updateuserinfo", 15, this, null, 1, GlobalVariable.getUserId(getActivity()), updatename, true);
			}
			break;
		default:
			break;
		}

	}
}
