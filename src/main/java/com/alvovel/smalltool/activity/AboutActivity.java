/*
 * Shows the app version and loads the server's about page in a WebView, with a loading dialog over
 * it. The dialog opens before the page starts loading and closes when AboutChromeClient reports
 * full progress. The back key and the title back button both leave through skip(). onResume and
 * onPause bracket the page for StatService.
 */
package com.alvovel.smalltool.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.view.NetWorkSettingsDialog;
import com.alvovel.xmpp.Constants;
import com.alvovel.xmpp.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 关于我们：版本号和服务器上的介绍页
 */
public class AboutActivity extends BaseBaseActivity implements View.OnClickListener {

	final String pageName = "关于我们";
	/**
	 * Log tag used for the URL that the WebView loads.
	 */
	static final String LOGTAG = LogUtil.makeLogTag(AboutActivity.class);
	private Dialog progressDialog;
	WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the page with ActivityManagers. skip() removes it before finishing, so the
		// shared list stays in step with open pages.
		ActivityManagers.getActivityManage().addActivity(this);
		setContent(R.layout.activity_about_layout);
		// The dialog is shown before the WebView starts loading. If it were not, an early progress
		// callback could call closeLoadingDialog while there is still nothing to close, and the
		// dialog would then stay up.
		showLoadingDialog();
		initView();
		initWebView();
	}

	private void initView() {
		((TextView) findViewById(R.id.titlenametxt)).setText(pageName);
		TextView back = (TextView) findViewById(R.id.btn_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		((TextView) findViewById(R.id.about_version_code)).setText("版本号：V" + Constants.APP_VER_NAME);
	}

	final String getURL() {
		return "http://app.example/assistant/client/toabout";
	}

	/**
	 * URL-decodes the address as UTF-8. getURL() has no percent escapes or '+' signs, so the
	 * decoded address is the same as the input.
	 */
	final String urlPath(String oriurl) throws UnsupportedEncodingException {
		return URLDecoder.decode(oriurl, "utf-8");
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		mWebView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = mWebView.getSettings();
		mWebView.setFocusable(true);
		mWebView.setFocusableInTouchMode(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		// 有网时总是取最新的页面，没网时用缓存
		if (NetWorkSettingsDialog.isNetworkAvailable(this))
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		else {
			// With no network, a cached copy is used when there is one, so the page can still open
			// offline.
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		webSettings.setJavaScriptEnabled(true);
		mWebView.setWebChromeClient(new AboutChromeClient(this));
		mWebView.setWebViewClient(new AboutWebViewClient(this));
		mWebView.setOnClickListener(new AboutFocusListener(this));
		// urlPath declares UnsupportedEncodingException. This block catches it, so a failed load
		// only logs and leaves the dialog open.
		try {
			Log.d(LOGTAG, "URL:" + urlPath(getURL()));
			mWebView.loadUrl(urlPath(getURL()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showLoadingDialog() {
		progressDialog = new Dialog(this, R.style.data_loading_dialog_style);
		progressDialog.setContentView(R.layout.data_loading);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnKeyListener(new AboutLoadingKeyListener(this));
		progressDialog.show();
	}

	/**
	 * Sets the field to null after dismissing, so a second call, such as a later progress event,
	 * does nothing.
	 */
	final void closeLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Removes the page from ActivityManagers before finishing, so the manager keeps no finished
	 * activity.
	 */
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
		// Paired with onPageEnd in onPause, so StatService times how long the page is visible.
		StatService.onPageStart(this, pageName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, pageName);
	}

	/**
	 * 页面加载完后关闭加载框
	 */
	static class AboutChromeClient extends WebChromeClient {
		final AboutActivity activity;

		AboutChromeClient(AboutActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onProgressChanged(WebView view, int progress) {
			// Progress can reach 100 more than once, for example on redirects. The null check in
			// closeLoadingDialog makes those repeat calls harmless.
			if (progress >= 100)
				activity.closeLoadingDialog();
		}
	}
}
