/*
 * Controls page loading in the suggestion web view. It logs each resource as it loads, clears web
 * storage when each page starts, and swaps in an inline no-network page when loading fails.
 */
package com.alvovel.smalltool.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 *	个人：web加载
 */
@SuppressWarnings("deprecation")
final class SuggestionWebViewClient extends WebViewClient {
    final SuggestionActivity activity;

    SuggestionWebViewClient(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        Log.d(SuggestionActivity.LOGTAG, "onLoadResource-url:" + url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // getOrigins answers through its callback rather than returning a value, so the deletions
        // below may run before the origin list arrives.
        WebStorage.getInstance().getOrigins(new WebStorageOriginsCallback(this));
        // Errors while deleting storage are printed and swallowed, so a storage failure does not
        // stop the page load.
        try {
            WebStorage.getInstance().deleteOrigin(activity.urlPath(activity.getURL()));
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        String datas = "<html><body> <div align=\"center\"><h3 align=\"center\">没有网络!</h3></div></body></html>";
        String mimeType = "text/html", encoding = "UTF-8", historyUrl = null;
        String baseUrl = "file:///android_asset/close_comparison.png";
        // The HTML is loaded with an asset file as base URL and a null history URL, replacing the
        // failed page in the same view.
        view.loadDataWithBaseURL(baseUrl, datas, mimeType, encoding, historyUrl);
    }
}
