/*
 * HTTP listener that ignores successful responses and prints only the failure string to standard
 * output.
 */
package com.alvovel.smalltool.utils;

import com.torvenia.net.HttpListener;

final class DefaultHttpListener implements HttpListener {
	@Override
	public void receiveSuccessfull(String resp, int requestType) {
	}

	@Override
	public void receiveFailure(int resultCode, String resultStr) {
		System.out.println("AAAER :"+resultStr);
	}
}
