/*
 * Splash screen. It first checks that the running package name matches the app's. On a mismatch it
 * only shows an error dialog; otherwise it enables StrictMode logging, fades the splash layout in
 * over 3 seconds and sends the SMS service check. The animation listener and update listener
 * continue from there. login releases the location listener and posts message 2000 to
 * WelcomeHandler. InitViewPager builds a four-page guide whose last page holds the button. Back
 * clears every registered activity.
 */
package com.alvovel.smalltool.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.alvovel.map.tool.MyLocationPxy;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.smalltool.utils.Util;
import com.alvovel.xmpp.LogUtil;
import com.torvenia.ver.SysUpdate;
import com.torvenia.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class WelcomeActivity extends BaseBaseActivity
{
	private static final String LOGTAG = LogUtil.makeLogTag(WelcomeActivity.class);

	private ViewPager pager;

	private List views;

	// 引导图片资源
	private View view1;

	private View view2;

	private View view3;

	private View view4;

	private ImageView imgCur;// 指引控制点

	private LinearLayout layoutBottom;

	Button guide_btn;
	MyLocationPxy myPxy = null;

	String pageName = "欢迎界面";

	private SharedPreferences sharedPrefs = null;

	/**
	 * Set to true when an update check starts in sysUpdate.
	 */
	boolean isUpdating = false;
	/**
	 * The handler gets this activity so it can act on the message login posts.
	 */
	private Handler handler = new WelcomeHandler(this);

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityManagers.getActivityManage().addActivity(this);
		setContent(R.layout.activity_welcome_layout);
		setSharedPrefs(getSharedPreferences("client_preferences", Context.MODE_PRIVATE));
		// 检测应用程序包名一致性
		if (!"com.alvovel.smalltool".equals(getPackageName().trim()))
		{
			showAppErrDialog();
		}
		else
		{
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
			{
				// The thread policy logs disk reads, disk writes and network use on the main
				// thread. The VM policy ends the process when an SQLite object is leaked.
				StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork()
						.penaltyLog().build());
				StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
			}

			RelativeLayout layout_login = (RelativeLayout) this.findViewById(R.id.layout_login);

			// Opacity rises from 0.3 to fully opaque across the 3000 ms duration.
			AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
			// 整个动画过程3秒
			animation.setDuration(3000);
			layout_login.startAnimation(animation);
			animation.setAnimationListener(new SplashAnimationListener(this));

			try
			{
				// A JSONException while sending the check is printed, and startup continues.
				SendRequest.isServiceSms(this);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

		}

	}

	/**
	 * 初始化引导页
	 * 
	 */
	final void InitViewPager()
	{

		// layoutBottom is found here, before setCurPage uses it below.
		layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
		// 实例化ViewPager
		pager = (ViewPager) findViewById(R.id.viewpager);
		// 实例化视图列表
		views = new ArrayList();
		// 初始化引导图片列表
		LayoutInflater inflater = getLayoutInflater();

		// 添加引导页到列表中
		view1 = inflater.inflate(R.layout.home, null);
		ImageView img_b1 = (ImageView) view1.findViewById(R.id.img_home);
		img_b1.setImageResource(R.drawable.b1);
		img_b1.setBackgroundResource(R.drawable.img_right);

		// All four pages inflate the same layout, so each page gets its own copy of img_home and
		// of guide_btn.
		view2 = inflater.inflate(R.layout.home, null);
		ImageView img_b2 = (ImageView) view2.findViewById(R.id.img_home);
		img_b2.setImageResource(R.drawable.b2);
		img_b2.setBackgroundResource(R.drawable.img_left);

		view3 = inflater.inflate(R.layout.home, null);
		ImageView img_b3 = (ImageView) view3.findViewById(R.id.img_home);
		img_b3.setImageResource(R.drawable.b3);
		img_b3.setBackgroundResource(2130837667);

		view4 = inflater.inflate(R.layout.home, null);
		ImageView img_b4 = (ImageView) view4.findViewById(R.id.img_home);
		img_b4.setImageResource(R.drawable.b4);
		img_b4.setBackgroundResource(2130837668);
		// 添加各个页面
		views.add(view1);
		views.add(view2);
		views.add(view3);
		views.add(view4);
		// 设置数据
		pager.setAdapter(new MyViewPagerAdapter(views));
		pager.setCurrentItem(0);
		// Only the fourth page's button gets a listener; instantiateItem makes it visible when
		// position 3 is added.
		guide_btn = (Button) view4.findViewById(R.id.guide_btn);

		guide_btn.setOnClickListener(new GuideButtonClickListener(this));

		// Marks the first dot before the change listener is attached, matching setCurrentItem(0).
		setCurPage(0);
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	final void login()
	{
		if (myPxy != null)
		{
			myPxy.unRegiestBDLocationListener();
		}
		// Message what 2000 is handled by WelcomeHandler; the location listener is unregistered
		// first when myPxy exists.
		handler.sendMessage(Message.obtain(handler, 2000));
	}

	// 设置当前页
	final void setCurPage(int curPage)
	{
		// Rebuilds every dot on each call, with the dot id equal to its page index. For example,
		// curPage 2 of 4 gives dots 0, 1 and 3 in the normal state and dot 2 selected.
		layoutBottom.removeAllViews();
		for (int i = 0; i < views.size(); i++)
		{

			imgCur = new ImageView(getApplicationContext());
			imgCur.setBackgroundResource(R.drawable.page_point_normal);
			imgCur.setId(i);// 设置交换点的ID
			if (imgCur.getId() == curPage)
			{
				imgCur.setBackgroundResource(R.drawable.page_point_select);
			}
			layoutBottom.addView(imgCur);

		}
	}

	// pagerAdapter
	class MyViewPagerAdapter extends PagerAdapter
	{
		private List mListViews;

		public MyViewPagerAdapter(List mListViews)
		{
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// The same view objects stay in the list, so a destroyed page is added again as the
			// same instance.
			container.removeView((View) mListViews.get(position));
		}

		@Override
		public int getCount()
		{
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			container.addView((View) mListViews.get(position), 0);
			// Position 3 is the last of the four pages, the one whose button starts the app.
			if (position == 3)
			{
				guide_btn.setVisibility(View.VISIBLE);
			}
			return mListViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1)
		{
			// The page views serve as their own keys, since instantiateItem returns the view
			// itself.
			return arg0 == arg1;
		}
	}

	/**
	 * app检测应用程序包名一致性不一致展示
	 * 
	 */
	private void showAppErrDialog()
	{
		CustomDialog dialog = null;
		// The download listener handles the dialog's buttons.
		dialog = new CustomDialog(this, new DownloadDialogClickListener(this));
		// show dialog
		dialog.show("应用程序检测到错误", "您当前的应用非官方版本，请下载官方版本", "", 3, 5, "取消", "确定", 0);
	}

	private void showToast(String info)
	{
		Toast.makeText(this, info, Toast.LENGTH_LONG).show();
	}

	// 系统检查更新
	final void sysUpdate()
	{
		// The flag is set before the network check, so it is true even when login follows at once.
		isUpdating = true;
		SysUpdate sysUpdate = new SysUpdate(this, new SysUpdateListener(this));
		try
		{
			if (Util.isNetworkConnected(this))
			{
				sysUpdate.sendRequest(false);
			}
			else
			{
				// Without a network the update check is skipped and login proceeds after the
				// toast.
				Toast.makeText(this, "网络连接异常，请检查网络", Toast.LENGTH_LONG).show();
				login();
			}
		}
		catch (JSONException e)
		{
			// A JSONException shows its message as a toast and does not call login.
			e.printStackTrace();
			showToast(e.getMessage());
		}
	}

	public SharedPreferences getSharedPrefs()
	{
		return sharedPrefs;
	}

	public void setSharedPrefs(SharedPreferences sharedPrefs)
	{
		this.sharedPrefs = sharedPrefs;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		StatService.onPageEnd(this, pageName);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Destroying and nulling myPxy makes the null checks in login and onKeyDown skip it
		// afterwards.
		if (myPxy != null)
		{
			myPxy.destory();
			myPxy = null;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		StatService.onPageStart(this, pageName);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back removes every activity registered with ActivityManagers, releases the location
			// proxy and then finishes this one.
			ActivityManagers.getActivityManage().removeAllActivity();

			if (myPxy != null)
			{
				myPxy.destory();
				myPxy = null;
			}

			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
