package com.alvovel.smalltool.activity.baseactivity;

import android.app.Activity;

/**
 * 基础Activity：子类用 setContent 设置自己的布局
 */
public class BaseActivity extends Activity {

	protected void setContent(int layoutResID) {
		setContentView(layoutResID);
	}
}
