/*
 * Logs every web storage origin reported to it at error level under the about screen's tag, one
 * line per map key.
 */
package com.alvovel.smalltool.activity;

import android.os.Build;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebStorage;

import java.util.Map;

final class WebStorageValueCallback implements ValueCallback {
	
	final AboutWebViewClient activity;
	WebStorageValueCallback(AboutWebViewClient activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceiveValue(Object ovalue) {
		// The raw ValueCallback delivers an Object, which is cast to a map from key to
		// WebStorage.Origin.
		Map<String, WebStorage.Origin> value = (Map<String, WebStorage.Origin>) ovalue;
		for (String key : value.keySet()) {
			// On Honeycomb and later the log line shows the origin, quota and usage; older
			// versions log the key and the entry's string form.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				Log.e(AboutActivity.LOGTAG, String.format(
						"Origin: %s Quota: %s Usage: %s",
						value.get(key).getOrigin(), value.get(key).getQuota(),
						value.get(key).getUsage()));
			else
				Log.e(AboutActivity.LOGTAG,
						"Key: " + key + " Value: " + value.get(key));
		}
	}
}
