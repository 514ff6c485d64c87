/*
 * Shares a fixed text resource, either through the system chooser or through a dialog of share
 * targets, and reports WXAPI replies as toasts. The constructor stores the context, then creates
 * and registers an IWXAPI with it. onResp maps the reply's error code to a message shown with that
 * same context. sharedTravelDown hands this object and its dialog to each target's click listener.
 */
package com.torvenia.ver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alvovel.smalltool.R;
import com.baidu.mapapi.search.MKPoiInfo;
import com.alvovel.map.tool.IMarkerRefresh;
import com.alvovel.xmpp.LogUtil;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class Sharing implements IMarkerRefresh, IWXAPIEventHandler{

	private static final String LOGTAG = LogUtil.makeLogTag(Sharing.class);
	private Context context;
	IWXAPI mApi;
	
	/**
	 * The context must be an Activity because initWeixinApi casts it. setContext runs first
	 * because initWeixinApi reads the field.
	 */
	public Sharing(Context context)
	{
		this.setContext(context);
		initWeixinApi();
	}
	
	/**
	 * 用于构造一个请求的唯一标识
	 * 
	 * @return 唯一字符串
	 */
	final String buildTransaction(final String type) {
		// For example, type "img" gives "img" followed by the current milliseconds, and null gives
		// the milliseconds alone.
		return (type == null) ? String
				.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}
	
	private void initWeixinApi()
	{
		Log.d(LOGTAG, "((Activity) getContext()).getIntent():"+((Activity) getContext()).getIntent());
		mApi = WXAPIFactory
				.createWXAPI(context, "WEIXIN_APP_ID_PLACEHOLDER");
		mApi.registerApp("WEIXIN_APP_ID_PLACEHOLDER");
	}
	
	@Override
	public void onReq(BaseReq baseReq) {
		Log.d(LOGTAG, "baseReq:"+baseReq);
	}

	@Override
	public void onResp(BaseResp response) {
		resp(response);
	}
	
	private void resp(BaseResp response)
	{
		// This default text is kept for any error code other than the three matched below.
		String result = "\u53d1\u9001\u8fd4\u56de";
		switch (response.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = "\u5206\u4eab\u6210\u529f";
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "\u5206\u4eab\u53d6\u6d88";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "\u5206\u4eab\u88ab\u62d2\u7edd";
			break;
		default:
			break;
		}

		showToast(result);
	}

	private void showToast(String string)
	{
		Toast.makeText(getContext(), string, Toast.LENGTH_LONG).show();
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
	
	public void shareBySys(){
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "subject");
		intent.putExtra(Intent.EXTRA_TEXT, getContext().getString(R.string.down_paihang));
		// The new-task flag lets startActivity run from a context that is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(Intent.createChooser(intent, "\u5206\u4eab"));
	}
	
	public void sharedTravelDown() {
		final Dialog dialog = new Dialog(getContext(),
				R.style.dialog_transparent);
		dialog.setContentView(R.layout.sharedtravel_select);
		// Outside touches do not close the dialog. Each listener below receives the dialog
		// together with this object.
		dialog.setCanceledOnTouchOutside(false);
		
		View tobaiyou = dialog.findViewById(R.id.tobaiyou);
		tobaiyou.setOnClickListener(new ShareToBaiduClickListener(this, dialog));
		
		View totencent = dialog.findViewById(R.id.totencent);
		totencent.setOnClickListener(new ShareToTencentClickListener(this, dialog));
		
		View toweixin = dialog.findViewById(R.id.toweixin);
		toweixin.setOnClickListener(new ShareToWeixinClickListener(this, dialog));
		
		View tosys = dialog.findViewById(R.id.tosys);
		tosys.setOnClickListener(new ShareToSystemClickListener(this, dialog));
		
		dialog.show();
	}

	@Override
	public void onRefresh(MKPoiInfo mapPoi) {
	}
}
