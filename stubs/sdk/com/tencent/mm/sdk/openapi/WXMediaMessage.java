/*
 * Stand-in for the WeChat SDK's WXMediaMessage: what a share request carries.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

	public String title;
	public String description;
	public IMediaObject mediaObject;

	public interface IMediaObject {
	}
}
