/*
 * Runs a nearby place search when the keyboard action key is pressed in the search box. It hides
 * the edit button and the soft keyboard, then checks for a keyword and a known location. If both
 * are present, it starts a search whose results arrive at the activity's search listener.
 */
package com.alvovel.smalltool.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.baidu.platform.comapi.basestruct.GeoPoint;

// 地址搜索
final class SearchEditorActionListener implements OnEditorActionListener {
	final LandmarkActivity activity;
	SearchEditorActionListener(LandmarkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		activity.edittext.setVisibility(View.INVISIBLE);
		// 当使用者点击后会收回键盘
		View view = activity.getWindow().peekDecorView();
		// peekDecorView can return null before the window has a decor view; in that case the
		// keyboard is left as it is.
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		String key = activity.Etext.getText().toString();
		if (key.equals("")) {
			Toast.makeText(activity, "请输入搜索关键词！", Toast.LENGTH_SHORT).show();
		} else {
			// Without a location fix there is no centre to search around, so only a toast is
			// shown.
			if (activity.location == null) {
				Toast.makeText(activity.getApplicationContext(), "定位失败，请稍候充实",
						Toast.LENGTH_SHORT).show();
				return false;
			}
			// The search object is initialised with the manager and listener again on every query,
			// before searching.
			activity.mkSearch.init(activity.mBMapManager, activity.mkSerachListner);
			// Latitude and longitude become integer micro-degrees by truncation, e.g. 39.9151234
			// becomes 39915123. The search radius is fixed at 5000.
			activity.mkSearch
					.poiSearchNearBy(
							key,
							new GeoPoint(
									(int) (activity.location.getLatitude() * 1e6),
									(int) (activity.location.getLongitude() * 1e6)),
							5000);
		}
		// Returning false in every case marks the action as not consumed, so the system's default
		// handling still applies.
		return false;
	}
}
