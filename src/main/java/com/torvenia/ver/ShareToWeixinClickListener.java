/*
 * Click handler for the WeChat option: it dismisses the chooser, wraps a string resource as a
 * WeChat text message, and sends it through the Sharing object's API.
 */
package com.torvenia.ver;

import android.app.Dialog;
import android.view.View;

import com.alvovel.smalltool.R;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

/**
 * 分享到微信：关闭选择框，把推荐文字作为文本消息发给微信好友
 */
final class ShareToWeixinClickListener implements View.OnClickListener {
	final Sharing sharing;
	private final Dialog dialog;

	ShareToWeixinClickListener(Sharing sharing, Dialog dialog) {
		this.sharing = sharing;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		// The same resource text serves as both the message body and its description.
		String text = sharing.getContext().getString(R.string.down_paihang);
		WXTextObject textObject = new WXTextObject();
		textObject.text = text;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObject;
		msg.description = text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Sharing builds the transaction id from the "text" tag.
		req.transaction = sharing.buildTransaction("text");
		req.message = msg;
		// WXSceneSession sends to a single chat, not the moments timeline.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		sharing.mApi.sendReq(req);
	}
}
