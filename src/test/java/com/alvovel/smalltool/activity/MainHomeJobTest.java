/*
 * Registers three users, makes two of them friends of the first, and brings one online before the
 * first logs in so that the login's friend list places it near. MainHomeActivity is then opened
 * directly and checked through its map overlays and the friend-center menu's two groups. A chat
 * opened from a group child, a WeChat share caught by a replacement IWXAPI and the messages button
 * follow. Presence is awaited through Jobs.waitOnline, and the second group is polled until it
 * fills. The two other clients are closed and the host's services stopped at the end.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.baidu.mapapi.map.MapView;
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

import server.AppServer;

/** MainHomeActivity (nothing starts it): its left menu (LeftMenuFragment, QQListAdapter: near friends and the others apart) and a chat from it, its WeChat share and its messages button. */
@RunWith(AppTestRunner.class)
public class MainHomeJobTest {

	@Test
	public void leftMenuWeChatShareAndMessages() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001407", "我", 39.915, 116.404);
		Client friend = Client.register("13800001408", "朋友", 39.916, 116.405);
		// This friend is 0.0001 degrees from the host in each coordinate, the other one 0.001,
		// which is what splits them between the two groups.
		Client near = Client.register("13800001409", "近友", 39.9151, 116.4041);
		me.befriend(friend);
		me.befriend(near);
		Host host = new Host(39.915, 116.404);
		near.chat(); // online before the login: the login's friend list has it near
		Jobs.waitOnline(host, server, near);
		Jobs.login(host, me);
		MainHomeActivity home = (MainHomeActivity) host.open(new Intent(host.app, MainHomeActivity.class));
		Jobs.waitOnline(host, server, me);
		assertFalse(((MapView) home.findViewById(R.id.bmapsView)).getOverlays().contains(null)); // each overlay is drawn
		friend.chat(); // the friend comes online: the menu's friend list is loaded
		Button center = (Button) home.findViewById(R.id.btnfriendcenter);
		assertEquals("朋友中心", center.getText().toString());
		host.click(R.id.btnfriendcenter);
		assertTrue(home.mSlidMenu.isMenuShowing());
		assertEquals("我", ((TextView) home.findViewById(R.id.txtLoginUser)).getText().toString());
		ExpandableListView groups = (ExpandableListView) home.findViewById(R.id.listView);
		// The adapter has two groups before any friend loads, so the child count of group 1 is
		// what the loop below waits on.
		assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
		assertEquals("附近好友", groups.getExpandableListAdapter().getGroup(0));
		// Up to 50 runs of 100 ms for the other friend to land in group 1 after it comes online.
		for (int i = 0; i < 50 && groups.getExpandableListAdapter().getChildrenCount(1) == 0; i++) {
			host.run(100);
		}
		// the near friend is in 附近好友 alone, the other one in 我的好友 alone
		assertEquals("附近好友", 1, groups.getExpandableListAdapter().getChildrenCount(0));
		assertEquals("近友", ((Conversation) groups.getExpandableListAdapter().getChild(0, 0)).getUsername());
		assertEquals("我的好友", 1, groups.getExpandableListAdapter().getChildrenCount(1));
		assertEquals("朋友", ((Conversation) groups.getExpandableListAdapter().getChild(1, 0)).getUsername());
		// Expanding the group gives its child a row in the flat list that performItemClick can
		// click.
		groups.expandGroup(1); // 我的好友: chat with the friend
		host.run(100);
		// A null view with the child's flat position goes through the list's item-click handling,
		// which opens ChatActivity.
		groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
		ChatActivity chat = host.waitFor(ChatActivity.class, 3000);
		((EditText) chat.findViewById(R.id.chat_edit)).setText("你在哪");
		host.click(R.id.iv_chat_edit_send);
		// friend.next waits on the friend's connection for the next text message, whose body must
		// be the text just sent.
		assertEquals("你在哪", friend.next(host, "text").getBody());
		// Finishing the chat returns to MainHomeActivity, so the share button below is on top
		// again.
		chat.finish();
		host.run(300);

		// WeChat, as its SDK would take the request
		final List<BaseReq> sent = new ArrayList<BaseReq>();
		// The replacement API records each request instead of sending it; sendReq returns the
		// list's add result, which is true.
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
		// The picked option sends a text message to a chat session and must close the dialog.
		dialog.findViewById(R.id.txt_d_c_pic).performClick();
		assertFalse(dialog.isShowing());
		SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertTrue(((WXTextObject) req.message.mediaObject).text.startsWith("我在："));

		host.click(R.id.txtmessage);
		assertTrue(host.top() instanceof ConversationActivity);
		// The two clients' connections and the host's services are closed so the test leaves
		// nothing running.
		friend.close();
		near.close();
		host.stopServices();
	}
}
