/*
 * Tests the Sharing dialog on top of a Helpnovice screen. The WeChat API object is replaced with
 * one that records each request, and the dialog is opened twice so each target can be picked. The
 * WeChat choice must close the dialog and send a text request to the session scene with the
 * recommendation string. The system choice must start a chooser whose wrapped intent carries that
 * same text.
 */
package com.torvenia.ver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.activity.Helpnovice;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXTextObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** Sharing (nothing creates it): its "分享到" dialog sends the app's recommendation to WeChat or to the system share. */
@RunWith(AppTestRunner.class)
public class SharingTest {

	@Test
	public void dialogSharesTheRecommendationToWeChatOrOtherApps() throws Exception {
		TestServer.get();
		Host host = new Host(39.915, 116.404);
		Activity screen = host.open(new Intent(host.app, Helpnovice.class));
		Sharing sharing = new Sharing(screen);
		// WeChat, as its SDK would take the request
		final List<BaseReq> sent = new ArrayList<BaseReq>();
		// mApi is swapped after construction: sendReq stores the request and returns true,
		// registerApp returns true, and handleIntent returns false.
		sharing.mApi = new IWXAPI() {
			public boolean registerApp(String appId) {
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				return false;
			}

			public boolean sendReq(BaseReq req) {
				return sent.add(req);
			}
		};
		// The same string resource is the expected text for both share targets.
		String text = screen.getString(R.string.down_paihang);

		sharing.sharedTravelDown();
		// The latest dialog is the one sharedTravelDown just showed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.toweixin).performClick();
		assertFalse(dialog.isShowing());
		SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals(text, ((WXTextObject) req.message.mediaObject).text);

		sharing.sharedTravelDown();
		// The second call opens a new dialog, so the system button is clicked on that one.
		ShadowDialog.getLatestDialog().findViewById(R.id.tosys).performClick();
		// The chooser is taken from the application's queue of started activities.
		Intent chooser = shadowOf(host.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// A chooser's EXTRA_INTENT holds the wrapped send intent, whose EXTRA_TEXT is the shared
		// text.
		assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}
}
