/*
 * Hooks a WebView's load events: it logs each resource, clears web storage each time a page
 * starts, and shows a local no-network page when loading fails.
 */
package com.alvovel.smalltool.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AboutWebViewClient extends WebViewClient {
	final AboutActivity activity;

	AboutWebViewClient(AboutActivity activity) {
		this.activity = activity;
	}

	public final void onLoadResource(WebView view, String url) {
		Log.d(AboutActivity.LOGTAG, "onLoadResource-url:" + url);
	}

	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Asks for the stored origins; WebStorageValueCallback receives the result later, not this
		// method.
		WebStorage.getInstance().getOrigins(new WebStorageValueCallback(this));

		try {
			// Deletes the origin built from the activity's current URL, then all web storage data;
			// any exception is printed and the page load goes on.
			WebStorage.getInstance().deleteOrigin(this.activity.urlPath(this.activity.getURL()));
			WebStorage.getInstance().deleteAllData();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		String data = "<html><body> <div align=\"center\"><h3 align=\"center\">没有网络!</h3></div></body></html>";
		// The base URL points into the app's assets, so relative references in the inline HTML
		// resolve there.
		String baseUrl = "file:///android_asset/" + "close_comparison.png";
		String mimeType = "text/html";
		String encoding = "UTF-8";
		view.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, null);
	}
}
