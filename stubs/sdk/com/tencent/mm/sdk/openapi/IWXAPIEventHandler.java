/*
 * Stand-in for the WeChat SDK's event handler, to which handleIntent passes what WeChat sent.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
