/*
 * Implements the navigation SDK's key-verification listener for a RouteActivity and holds that
 * activity in a final field. onVerifyFailed receives an error code and a message.
 */
package com.alvovel.smalltool.activity;

import com.baidu.navisdk.util.verify.BNKeyVerifyListener;

/**
 * Key verification callbacks; both results are ignored.
 */
final class RouteKeyVerifyListener implements BNKeyVerifyListener{
	final RouteActivity activity;
	RouteKeyVerifyListener(RouteActivity routeActivity) {
		activity = routeActivity;
	}
	
	@Override
	public void onVerifySucc() {
	}

	@Override
	public void onVerifyFailed(int errCode, String errMsg) {
	}
}
