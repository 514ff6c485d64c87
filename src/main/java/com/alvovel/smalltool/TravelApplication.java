package com.alvovel.smalltool;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Environment;
import android.widget.Toast;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.server.impl.SessionServerImpl;
import com.alvovel.smalltool.utils.ThreadUtil;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.xmpp.Constants;
import com.alvovel.xmpp.LogUtil;
import com.tencent.mm.sdk.platformtools.Log;

import java.io.File;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TravelApplication extends FrontiaApplication {

	private static final String LOGTAG = LogUtil
			.makeLogTag(TravelApplication.class);

	public boolean m_bKeyRight = true;

	public BMapManager mBMapManager = null;

	/**
	 * Set only in onCreate, so getApplicationInstance() returns null before then. The listener
	 * below depends on it.
	 */
	private static TravelApplication INSTANCE;

	public static TravelApplication getApplicationInstance() {
		return INSTANCE;

	}

	/**
	 * 线程池配置
	 */
	public static final int corePoolSize = 0;// 这个参数表示线程池中的工作线程
												// (除去完成已分配任务的线程，即空闲线程)，将一直等待新任务的到来。
	public static final int maximumPoolSize = Integer.MAX_VALUE;// 线程数量动态增长，<=
																// maximumPoolSize

	public static final long keepAliveTime = 3000;
	public ThreadPoolExecutor threadPool = null;

	private String getVersionName() throws PackageManager.NameNotFoundException {
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(
				getPackageName(), 0);
		String version = packInfo.versionName;
		return version;
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		Tool.isFirstRun(getApplicationContext());

		INSTANCE = this;

		mBMapManager = new BMapManager(this);
		mBMapManager.init(getResources().getString(R.string.bdmap_key),
				null);

		ThreadUtil.init(3);
		// 本地缓存目录
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/zhaoniya/cache/");
		if (!file.exists()) {
			file.mkdirs();
		}
		// With no core threads and a queue of 3, a single worker starts and tasks wait behind it.
		// Extra threads are created only once 3 are queued. Because the maximum is
		// Integer.MAX_VALUE, CallerRunsPolicy practically never applies. keepAliveTime is in
		// seconds: 3000 s, that is 50 minutes idle before a thread exits.
		threadPool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
				keepAliveTime, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(3),
				new ThreadPoolExecutor.CallerRunsPolicy());

		try {
			// If the version cannot be read, Constants.APP_VER_NAME keeps its previous value and
			// startup continues.
			Constants.APP_VER_NAME = getVersionName();
			Log.d(LOGTAG, "app_verName:" + Constants.APP_VER_NAME);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			ApplicationInfo info = this.getPackageManager()
					.getApplicationInfo(this.getPackageName(),
							PackageManager.GET_META_DATA);
			// channelId is only logged here.
			String msg = info.metaData.getString("channelId");
			Log.e("tag", " msg == " + msg);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		// onTerminate is not called on real devices, so this cleanup cannot be relied on there.
		if (mBMapManager != null) {
			mBMapManager.destroy();
			mBMapManager = null;
		}
		super.onTerminate();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}

	/**
	 * 登录用户的手机号(本地会话表的 lid)
	 */
	private String getLid() {
		return getSharedPreferences("client_preferences", MODE_PRIVATE).getString("XMPP_UID", "");
	}

	/**
	 * 未读消息数：登录用户各会话的消息个数之和
	 */
	public int getCovermsgCount() {
		int count = 0;
		List list = new SessionServerImpl().query(this, 1, getLid());
		if (list != null) {
			for (Object item : list) {
				count += ((Conversation) item).getMsgcount();
			}
		}
		return count;
	}

	/**
	 * 本地保存的好友列表
	 */
	public List getFriendList() {
		return new SessionServerImpl().query(this, getLid());
	}

	// 常用事件监听，用来处理通常的网络错误，授权验证错误等
	public class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			// Only codes 2 and 3 show a toast. Other network states are ignored.
			if (iError == 2) {
				Toast.makeText(TravelApplication.getApplicationInstance()
						.getApplicationContext(), "您的网络出错啦！",
						Toast.LENGTH_LONG).show();
			}

			else if (iError == 3) {
				Toast.makeText(TravelApplication.getApplicationInstance()
						.getApplicationContext(), "输入正确的检索条件！",
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onGetPermissionState(int iError) {
			// Any nonzero permission state marks the map key invalid through m_bKeyRight. Zero
			// marks it valid and shows a confirmation.
			if (iError != 0) {
				Toast.makeText(
						TravelApplication.getApplicationInstance()
								.getApplicationContext(),
						"请在 DemoApplication.java文件输入正确的授权Key,并检查您的网络连接是否正常！error: " + iError,
						Toast.LENGTH_LONG).show();
				TravelApplication.getApplicationInstance().m_bKeyRight = false;
			} else {
				TravelApplication.getApplicationInstance().m_bKeyRight = true;
				Toast.makeText(TravelApplication.getApplicationInstance()
						.getApplicationContext(), "key认证成功", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

}
