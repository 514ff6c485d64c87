/*
 * Receives the map of web storage origins requested when a suggestion page starts and walks its
 * keys. Each key and its value are logged only when the API level is below 11.
 */
package com.alvovel.smalltool.activity;

import android.os.Build;
import android.util.Log;
import android.webkit.ValueCallback;

import java.util.Map;

final class WebStorageOriginsCallback implements ValueCallback {
	final SuggestionWebViewClient webViewClient;

	WebStorageOriginsCallback(SuggestionWebViewClient client) {
		webViewClient = client;
	}

	//获取缓存中源数据回调
	@Override
    public final void onReceiveValue(Object value) {
        Map map = (Map) value;
        for (Object site : map.keySet()) {
            if (Build.VERSION.SDK_INT >= 11) {
                map.get(site);
            } else {
                Log.e(SuggestionActivity.LOGTAG, "Key: " + site + " Value: " + map.get(site));
            }
        }
    }
}
