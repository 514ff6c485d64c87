/*
 * Stand-in for the WeChat SDK's BaseResp: WeChat's answer to a request. The stand-in IWXAPI
 * never gets one.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {

	public int errCode;

	public static class ErrCode {
		public static final int ERR_OK = 0;
		public static final int ERR_USER_CANCEL = -2;
		public static final int ERR_AUTH_DENIED = -4;
	}
}
