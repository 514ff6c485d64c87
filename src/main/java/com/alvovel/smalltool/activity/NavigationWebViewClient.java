/*
 * Web view client that loads every requested url in the same view and returns true, so links are
 * never handed to another app.
 */
package com.alvovel.smalltool.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class NavigationWebViewClient extends WebViewClient {
	final NavigationWeb web;
NavigationWebViewClient(NavigationWeb web) {
	this.web = web;
}

NavigationWebViewClient(NavigationWeb web, byte marker) {
	this(web);
}

@Override
public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;
}
}
