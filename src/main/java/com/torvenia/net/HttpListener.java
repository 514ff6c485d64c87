/*
 * Request outcome callbacks, both keyed by request type; only the success callback may throw
 * JSONException.
 */
package com.torvenia.net;

import org.json.JSONException;

/**
 * 网络请求的回调: 成功时收到服务器返回的文本, 失败时收到错误内容
 */
public interface HttpListener {

	void receiveSuccessfull(String result, int requestType) throws JSONException;

	void receiveFailure(int requestType, String content);
}
