package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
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

/** MainHomeActivity (nothing starts it): its left menu (LeftMenuFragment, QQListAdapter), its WeChat share and its messages button. */
@RunWith(AppTestRunner.class)
public class MainHomeJobTest {

	@Test
	public void leftMenuWeChatShareAndMessages() throws Exception {
		TestServer.get();
		Client me = Client.register("13800001407", "我", 39.915, 116.404);
		Host host = new Host(39.915, 116.404);
		host.login(me.user);
		MainHomeActivity home = (MainHomeActivity) host.open(new Intent(host.app, MainHomeActivity.class));
		host.run(500);
		Button center = (Button) home.findViewById(R.id.btnfriendcenter);
		assertEquals("朋友中心", center.getText().toString());
		host.click(R.id.btnfriendcenter);
		assertTrue(home.mSlidMenu.isMenuShowing());
		assertEquals("我", ((TextView) home.findViewById(R.id.txtLoginUser)).getText().toString());
		ExpandableListView groups = (ExpandableListView) home.findViewById(R.id.listView);
		assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
		assertEquals("附近好友", groups.getExpandableListAdapter().getGroup(0));

		// WeChat, as its SDK would take the request
		final List<BaseReq> sent = new ArrayList<BaseReq>();
		home.mApi = new IWXAPI() {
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
		host.click(R.id.btnshare);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.txt_d_c_pic).performClick();
		assertFalse(dialog.isShowing());
		SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertTrue(((WXTextObject) req.message.mediaObject).text.startsWith("我在："));

		host.click(R.id.txtmessage);
		assertTrue(host.top() instanceof ConversationActivity);
		host.stopServices();
	}
}
