/*
 * Checks the server for a newer app version and drives the update flow. sendRequest records
 * whether dialogs may be shown and sends the version request with this object as its HttpListener.
 * receiveSuccessfull reads versiontype, msg and url and may show a CustomDialog, whose
 * UpdateDialogListener calls back into doSubmitHandle or doCancelHandle. Submitting posts a
 * progress notification and starts DownLoad with an UpdateHandler, which reads and writes
 * notification, manager, fileLength and loadcount as messages arrive and finally installs the APK.
 */
package com.torvenia.ver;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.DownLoad;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.xmpp.Constants;
import com.alvovel.xmpp.LogUtil;
import com.torvenia.net.HttpListener;
import com.torvenia.widget.dialog.CustomDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SysUpdate implements HttpListener {

	public interface OnUpdateListener {

		public void doSubmitEnforceUpdate(int type);

		public void doCancelEnforceUpdate(int type);
		public void doSubmitGeneralUpdate(int type);

		public void doCancelGeneralUpdate(int type);

	}

	/**
	 * Total size reported by UpdateHandler's what 1 message; used as the progress bar maximum and
	 * as the divisor for percentages.
	 */
	int fileLength;

	/**
	 * UpdateHandler dereferences this on every message, so doSubmitHandle posts it before starting
	 * DownLoad.
	 */
	Notification notification = null;
	NotificationManager manager = null;
	private static final int NOTIFICATION_ID = 1000;
	private OnUpdateListener onUpdateListener;

	private boolean isDialog;
	private Context context;
	private Dialog mExitDialog;
	private View mExitMenuView;
	private TextView versitionTxt;
	private static final String LOGTAG = LogUtil
			.makeLogTag(com.torvenia.ver.SysUpdate.class);
	private int step = 5;
	/**
	 * Percentage threshold at the last notification refresh, advanced in steps of 5 by
	 * UpdateHandler.
	 */
	int loadcount = 0;

	public SysUpdate(Context context, OnUpdateListener listener) {
		setContext(context);
		setOnUpdateListener(listener);

	}

	private Handler handler = new UpdateHandler(this);

	/**
	 * Type 1 goes to doCancelEnforceUpdate, types 0 and 2 go to doCancelGeneralUpdate, and any
	 * other type does nothing.
	 */
	final void doCancelHandle(int type) {
		switch (type) {
		case 0:
			getOnUpdateListener().doCancelGeneralUpdate(type);
			break;
		case 1:
			getOnUpdateListener().doCancelEnforceUpdate(type);
			break;
		case 2:
			getOnUpdateListener().doCancelGeneralUpdate(type);
			break;
		}

	}

	/**
	 * Types other than 0 and 1 do nothing, so submitting a type 2 dialog only dismisses it.
	 */
	final void doSubmitHandle(String url, int type) {
		switch (type) {
		case 0:
			try {
				showCustomizeNotification();
				// The notification is posted before the storage check, so it appears even when no
				// download starts, and the listener is called in both cases.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {

					new DownLoad(url, handler, 0).downLoad();

				} else {
					Toast.makeText(context, "SD卡不存在或者写保护", Toast.LENGTH_LONG).show();
				}
				getOnUpdateListener().doSubmitGeneralUpdate(type);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				showCustomizeNotification();
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {

					new DownLoad(url, handler, 0).downLoad();

				} else {
					Toast.makeText(context, "SD卡不存在或者写保护", Toast.LENGTH_LONG).show();
				}
				getOnUpdateListener().doSubmitEnforceUpdate(type);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

	}

	/**
	 * The dialog listener captures url and type so that the chosen button is routed back through
	 * doSubmitHandle or doCancelHandle.
	 */
	private void doSysUpdate(String message, String url, int type) {
		CustomDialog ex = new CustomDialog(getContext(),
				new UpdateDialogListener(this, url, type));
		// Example: message "msg" becomes "msg", a newline, "V" and then Constants.APP_VER_NAME.
		if (type == 2) {
			message = message + "\n" + "V" + Constants.APP_VER_NAME;

		}
		ex.show("系统更新", message, "", 3, 5, "取消", "更新", type);
	}

	/**
	 * Opens the file with the package installer view; the new-task flag lets the intent start from
	 * the handler callback as well.
	 */
	final void installAPK(File file) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		getContext().startActivity(intent);

	}

	/**
	 * Posts notification 1000 with the custom layout; FLAG_INSISTENT repeats its sound until it is
	 * cancelled or opened, and UpdateHandler later fills in the layout's progress bar and text.
	 */
	private void showCustomizeNotification() {

		long when = System.currentTimeMillis() + 1000L;
		notification = new Notification();

		String title = "找你呐下载";

		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = title;
		notification.when = when;

		notification.flags = Notification.FLAG_INSISTENT;
		RemoteViews remoteViews = new RemoteViews(getContext()
				.getPackageName(), R.layout.curstom_notification);
		notification.contentView = remoteViews;

		manager = (NotificationManager) getContext().getSystemService(
				Context.NOTIFICATION_SERVICE);
		manager.notify(NOTIFICATION_ID, notification);
	}

	private void showToast(String message) {
		Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Casts the stored Context, so the constructor must receive an Activity or every caller of
	 * getContext throws ClassCastException.
	 */
	public Activity getContext() {
		return (Activity) context;
	}

	public OnUpdateListener getOnUpdateListener() {
		return onUpdateListener;
	}

	public boolean isDialog() {
		return isDialog;
	}

	/**
	 * A failed version request is reported as a cancelled general update, and the content is shown
	 * as a toast.
	 */
	@Override
	public void receiveFailure(int type, String content) {
		getOnUpdateListener().doCancelGeneralUpdate(type);
		showToast(content);
	}

	/**
	 * Missing or null fields stay empty strings, so a response without versiontype reaches the
	 * final branch.
	 */
	@Override
	public void receiveSuccessfull(String content, int type)
			throws JSONException {
		String versitiontype = "";
		String msg = "";
		String url = "";
		JSONObject jsonObjects = new JSONObject(content);
		if (!jsonObjects.isNull("versiontype"))
			versitiontype = jsonObjects.getString("versiontype");
		if (!jsonObjects.isNull("msg"))
			msg = jsonObjects.getString("msg");
		if (!jsonObjects.isNull("url"))
			url = jsonObjects.getString("url");
		// Example: versiontype "1" with url "u" shows the dialog with type 1, and its submit
		// downloads "u" and then calls doSubmitEnforceUpdate.
		if (versitiontype.equals("0")) {
			doSysUpdate(msg, url, 0);
		} else if (versitiontype.equals("1")) {
			doSysUpdate(msg, url, 1);
		} else if (versitiontype.equals("2")) {
			// Type 2 calls doSubmitEnforceUpdate immediately, with the request type received here,
			// whether or not the dialog is shown; unknown types do the same without a dialog.
			if (isDialog()) {
				doSysUpdate(msg, url, 2);
			}
			getOnUpdateListener().doSubmitEnforceUpdate(type);
		} else {
			getOnUpdateListener().doSubmitEnforceUpdate(type);
		}
	}

	/**
	 * isDialog is stored before sending because receiveSuccessfull checks it for type 2 responses.
	 */
	public void sendRequest(boolean isDialog) throws JSONException {
		setDialog(isDialog);
		SendRequest.requestVersitionUpdate(getContext(),
				"client/findclientversion", 8, this, Constants.APP_VER_NAME,
				isDialog);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setDialog(boolean isDialog) {
		this.isDialog = isDialog;
	}

	public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
		this.onUpdateListener = onUpdateListener;
	}

}
