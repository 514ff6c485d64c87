/*
 * Runs one request to the app server on a shared cached thread pool, at an address built from one
 * of two bases plus a relative path. Helpers open the connection, write a body as UTF-8 text or
 * raw bytes, read the whole reply as UTF-8, and turn the outcome into handler messages. Code 200
 * or 201 is chosen by whether the reply has an "error" key, and 204 marks a failure; each carries
 * the type and content in a Bundle. Loading dialog changes are posted to the handler so they never
 * run on a pool thread. Set the listener and body before send(), because the worker reads these
 * fields when it runs.
 */
package com.torvenia.net.impl;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovel.xmpp.LogUtil;
import com.torvenia.net.HttpListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 一次对应用服务器的请求: 地址为 BASE_URL + url, 有文本时以 POST 发送文本,
 * 有 postData 时以 POST 发送字节, 否则 GET; 结果交给 ResponseHandler 在调用者的线程回调
 */
public class HttpTaskImpl {
	static final String LOGTAG = LogUtil.makeLogTag(HttpTaskImpl.class);
	/**
	 * Shared by every instance: threads are created on demand and reused, so concurrent sends do
	 * not wait on each other.
	 */
	static final ExecutorService executorService = Executors.newCachedThreadPool();

	/**
	 * getUrl uses this base when the flag is set and the next one otherwise; both end in "/", so a
	 * relative url starting with "/" would produce "//".
	 */
	public static final String BASE_URL_TEST = "http://203.0.113.10:8080/travelTool/";
	public static final String BASE_URL = "http://app.example/assistant/";

	private final String url;
	private String requestText;
	final int requestType;
	private final Context context;
	/**
	 * isProgressBar is only stored here, while showProgress is what send() passes to the worker
	 * task.
	 */
	final boolean isShow_progressDialog;
	private final boolean showProgress;
	/**
	 * A raw byte body; when it is non-null, urlConntion enables output.
	 */
	byte[] postData;
	HttpListener mListener;
	/**
	 * While this holds a dialog, showFreshDialog does nothing, so a task shows at most one retry
	 * dialog at a time.
	 */
	Dialog mFreshDialog;
	private ProgressDialog mLoadingDialog;
	private final Handler mHandler;
	String JSESSIONID;
	String token;
	String chk;

	public HttpTaskImpl(String url, String requestText, int requestType, Context context, boolean isProgressBar) {
		// The short form always shows progress.
		this(url, requestText, requestType, context, isProgressBar, true);
	}

	public HttpTaskImpl(String url, String requestText, int requestType, Context context, boolean isProgressBar,
			boolean showProgress) {
		this.url = url;
		this.requestText = requestText;
		this.requestType = requestType;
		this.context = context;
		this.isShow_progressDialog = isProgressBar;
		this.showProgress = showProgress;
		mHandler = new ResponseHandler(this);
	}

	public void setRequestText(String requestText) {
		this.requestText = requestText;
	}

	public String getRequestText() {
		return requestText;
	}

	public void postData(byte[] data) {
		this.postData = data;
	}

	public void setListener(HttpListener listener) {
		this.mListener = listener;
	}

	public void send() {
		// Each call submits a new worker for this same object, so calling it twice runs the
		// request twice with shared state.
		executorService.execute(new RequestTimerTask(this, showProgress));
	}

	String getUrl() {
		return (com.alvovel.smalltool.utils.Constant.flag ? BASE_URL_TEST : BASE_URL) + url;
	}

	HttpURLConnection urlConntion(String address) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		conn.setDoInput(true);
		// Output is enabled only when there is a byte body or non-empty text; otherwise the
		// connection stays a GET.
		conn.setDoOutput(postData != null || hasText(requestText));
		// Caching is off so every call reaches the server.
		conn.setUseCaches(false);
		return conn;
	}

	/** 有请求文本时为 true */
	boolean hasText(String text) {
		// An empty string counts as no text, so "" sends no body.
		return text != null && text.length() > 0;
	}

	void outputStream(HttpURLConnection conn, String text) throws Exception {
		outputStream(conn, text.getBytes("UTF-8"));
	}

	void outputStream(HttpURLConnection conn, byte[] data) throws Exception {
		OutputStream out = conn.getOutputStream();
		out.write(data);
		out.flush();
		// Closing after flush ends the request body before the reply is read.
		out.close();
	}

	Object inputStream(HttpURLConnection conn) throws Exception {
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The reply is read in 4096-byte chunks until read returns -1.
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		// The bytes are decoded only after all of them arrive, so a multibyte character split
		// across two chunks still decodes correctly.
		return new String(out.toByteArray(), "UTF-8");
	}

	/** 服务器以 error 字段报告的失败交给 receiveFailure, 其余交给 receiveSuccessfull */
	void chooseStatus(String result, int type) throws Exception {
		// A reply that is not a JSON object throws here before any message is sent. Example:
		// {"error":"x"} gives 201 and {"userid":1} gives 200, and the raw text rides as msg.obj.
		Message msg = mHandler.obtainMessage(new JSONObject(result).has("error") ? 201 : 200, result);
		Bundle b = new Bundle();
		b.putInt("type", type);
		b.putString("content", result);
		msg.setData(b);
		mHandler.sendMessage(msg);
	}

	void sendHandlerErr(int type, String text) {
		// Unlike chooseStatus, no obj is set; the text travels only in the Bundle.
		Message msg = mHandler.obtainMessage(204);
		Bundle b = new Bundle();
		b.putInt("type", type);
		b.putString("content", text);
		msg.setData(b);
		mHandler.sendMessage(msg);
	}

	void disconnect(HttpURLConnection conn) {
		// Null is allowed, so this can be called even when no connection was opened.
		if (conn != null) {
			conn.disconnect();
		}
	}

	void showLoadingDialog() {
		// The dialog is built on the handler's thread, not the pool thread calling this.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mLoadingDialog = new ProgressDialog(context);
				mLoadingDialog.setMessage("正在加载...");
				mLoadingDialog.setOnKeyListener(new LoadingKeyListener(HttpTaskImpl.this));
				mLoadingDialog.show();
			}
		});
	}

	void closeLoadingDialog() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// Posts run in order, so a close posted after a show dismisses that dialog; the
				// null check covers a close with no show before it.
				if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
					mLoadingDialog.dismiss();
				}
				mLoadingDialog = null;
			}
		});
	}

	/** 连接失败时提示重试 */
	void showFreshDialog() {
		if (mFreshDialog != null) {
			return;
		}
		// Unlike the loading dialog, this is not posted, so it runs on the caller's thread. It is
		// built in code as a vertical layout: the message, then the retry button.
		mFreshDialog = new Dialog(context);
		mFreshDialog.setTitle("网络连接失败");
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(context);
		text.setText("服务器连接失败，请稍后再试！");
		Button retry = new Button(context);
		retry.setText("重试");
		retry.setOnClickListener(new FreshDialogClickListener(this));
		layout.addView(text);
		layout.addView(retry);
		mFreshDialog.setContentView(layout);
		mFreshDialog.setOnCancelListener(new FreshDialogCancelListener(this));
		mFreshDialog.setOnKeyListener(new FreshDialogKeyListener(this));
		mFreshDialog.show();
	}
}
