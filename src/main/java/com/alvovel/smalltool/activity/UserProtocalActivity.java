/*
 * Shows the bundled user agreement page from app assets in a WebView, with a back button that
 * simply finishes the activity and StatService page start and end reported on resume and pause.
 */
package com.alvovel.smalltool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.alvovel.smalltool.R;

public class UserProtocalActivity extends Activity implements View.OnClickListener{

	private static final String PAGE_NAME = "用户协议";
	private TextView tv_title;
	private TextView tv_left;
	private WebView wv_user_protocal;
	
	private void initView(){
		
		tv_title = (TextView)findViewById(R.id.titlenametxt);
		tv_left  = (TextView)findViewById(R.id.btn_back);
		wv_user_protocal = (WebView)findViewById(R.id.wv_protocal);
		tv_title.setText("《用户协议》");
		// Runs after the WebView is looked up, because loaddata uses that field.
		loaddata();
		tv_left.setVisibility(View.VISIBLE);
		tv_left.setOnClickListener(this);
	}
	
	private void loaddata(){
		
		wv_user_protocal.loadUrl("file:///android_asset/userprotocal/terms.html");
		wv_user_protocal.getSettings().setDefaultTextEncodingName("UTF-8");
		wv_user_protocal.getSettings().setJavaScriptEnabled(true);
		wv_user_protocal.getSettings().setAppCacheEnabled(true);
		// Cached content is preferred, falling back to loading when nothing is cached.
		wv_user_protocal.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userprotocal_activity);
		// Must follow setContentView, since initView finds its views in that layout.
		initView();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		 StatService.onPageEnd(this, PAGE_NAME);
	}
	@Override
	protected void onResume() {
		super.onResume();
		 StatService.onPageStart(this, PAGE_NAME);
	}
}
