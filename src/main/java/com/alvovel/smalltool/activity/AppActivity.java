/*
 * Lists recommended apps from the server (callback type 30) and downloads an app's installer when
 * the adapter reports a tap. Each download gets a notification keyed by the app's id, and DownLoad
 * reports to AppHandler through the shared handler. fileLength, loadcount and step track progress
 * for the notification, and installAPK opens the system installer for the finished file. Each
 * app's loading flag prevents a second download of the same app.
 */
package com.alvovel.smalltool.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.alvovel.data.ClientResolve;
import com.alvovel.db.domain.App;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.adapter.AppAdapter;
import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.DownLoad;
import com.alvovel.smalltool.utils.SendRequest;
import com.torvenia.net.HttpListener;

import java.io.File;
import java.util.List;

import org.json.JSONException;

/**
 * 应用推荐：服务器给出的应用列表，点击下载安装包，进度显示在通知栏，下完后安装
 */
public class AppActivity extends BaseBaseActivity implements View.OnClickListener,
		HttpListener, AppAdapter.DownloadListener {

	final String pageName = "应用推荐";
	ListView lv_apps;
	TextView tv_null_msg;
	List appList;
	/**
	 * Built by code not in this class; it calls back through onDownload as
	 * AppAdapter.DownloadListener.
	 */
	AppAdapter adapter;
	NotificationManager manager;
	/**
	 * Holds only the most recently started download's notification. showNotification replaces it
	 * each time.
	 */
	Notification notification;
	// 文件长度、已显示的进度(百分比)，每 step 个百分点刷新一次通知
	int fileLength;
	int loadcount;
	/**
	 * With a step of 5, the notification is refreshed about 20 times for a whole file rather than
	 * on every chunk.
	 */
	int step = 5;
	/**
	 * Receives message 0 after the list reply and the messages from DownLoad during downloads.
	 */
	Handler handler = new AppHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManagers.getActivityManage().addActivity(this);
		setContent(R.layout.activity_app);
		((TextView) findViewById(R.id.titlenametxt)).setText(pageName);
		TextView back = (TextView) findViewById(R.id.btn_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		lv_apps = (ListView) findViewById(R.id.lv_apps);
		tv_null_msg = (TextView) findViewById(R.id.tv_null_msg);
		manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// 请求体是 {}，回调 30
		SendRequest.requestActivities(this, "client/applist", 30, this, true);
	}

	@Override
	public void receiveSuccessfull(String result, int type) throws JSONException {
		if (type == 30) {
			// Success and failure both send message 0. After a failure, appList stays as it was.
			appList = ClientResolve.resolveApps(result);
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void receiveFailure(int type, String result) {
		handler.sendEmptyMessage(0);
	}

	/**
	 * 下载第 position 个应用，通知编号用应用的编号
	 */
	@Override
	public void onDownload(int position) {
		// position indexes appList, so this method requires the list to be loaded.
		App app = (App) appList.get(position);
		// Stops a second tap from starting another download of the same app while the first is
		// still running.
		if (app.isLoading()) {
			Toast.makeText(this, app.getAppname() + "正在下载", Toast.LENGTH_SHORT).show();
			return;
		}
		// The download is not started unless external storage is mounted and writable.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "SD卡不存在或者写保护", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			// The notification is posted before the download starts, so early progress messages
			// have something to update.
			showNotification(app);
			new DownLoad(app.getAndurl(), handler, app.getApp_id()).downLoad();
			// Set only if downLoad() returned without throwing. After a failure, the app can be
			// tapped again.
			app.setLoading(true);
		} catch (Exception e) {
			e.printStackTrace();
			// Removes the notification posted above, using the same app id it was posted with.
			manager.cancel(app.getApp_id());
			Toast.makeText(this, app.getAppname() + "下载失败", Toast.LENGTH_SHORT).show();
		}
	}

	private void showNotification(App app) {
		notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = app.getAppname() + "下载";
		notification.when = System.currentTimeMillis();
		RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.app_download_notification);
		remoteViews.setTextViewText(R.id.tv_download_name, app.getAppname());
		notification.contentView = remoteViews;
		// Resets the shown percentage, so this download's progress starts from 0.
		loadcount = 0;
		// Using the app id as the notification id gives each app its own entry, and lets the
		// failure path cancel it by that id.
		manager.notify(app.getApp_id(), notification);
	}

	/**
	 * 下载完成后打开安装界面
	 */
	final void installAPK(File file) {
		Intent intent = new Intent();
		// Needed because the installer is started as a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		// The package-archive MIME type makes the system open its installer for the file.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	private void skip() {
		ActivityManagers.getActivityManage().removeActivity(this);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			skip();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			skip();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, pageName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, pageName);
	}
}
