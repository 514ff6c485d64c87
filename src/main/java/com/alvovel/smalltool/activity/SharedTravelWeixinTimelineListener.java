package com.alvovel.smalltool.activity;

import android.app.Dialog;
import android.view.View;

import com.alvovel.map.config.MapConstants;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

/**
 * 分享出行：把我的位置发到微信朋友圈，结果回到 MainHomeActivity.onResp
 */
final class SharedTravelWeixinTimelineListener implements View.OnClickListener {
	final MainHomeActivity activity;
	private final Dialog dialog;

	SharedTravelWeixinTimelineListener(MainHomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		WXTextObject textObject = new WXTextObject();
		textObject.text = "我在：" + MapConstants.nowAddress;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObject;
		msg.description = textObject.text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = activity.buildTransaction("text");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		activity.mApi.sendReq(req);
	}
}
