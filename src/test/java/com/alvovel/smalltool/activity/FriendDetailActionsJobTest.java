/*
 * Drives a friend's detail screen from start to finish against the in-process test server. The
 * user opens the friend from the refreshed list, sends the two location invitations, switches
 * stealth and deletes the friend. Each step is checked on both sides: through the messages the
 * friend's chat connection receives, and through the records kept by the server store and by the
 * app's own database.
 */
package com.alvovel.smalltool.activity;

import static com.alvovel.smalltool.activity.FriendSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.view.CustomDialogs;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.Store;

/** A friend's card: "I'm coming", "come to me", the stealth switch and delete. */
@RunWith(AppTestRunner.class)
public class FriendDetailActionsJobTest {

	@Test
	public void friendCardCallsTheFriendHidesFromItAndDeletesIt() throws Exception {
		Store store = TestServer.get().store();
		Client me = Client.register("13800007001", "我", 39.915, 116.404);
		// chat() gives the friend a live chat connection, which lets friend.next observe the
		// invitations and the delete notice sent below.
		Client friend = Client.register("13800007002", "二妹", 39.916, 116.405).chat();
		friend.befriend(me);
		Host host = start(me);
		FriendListActivity list = friendList(host);
		host.click(R.id.tv_friend_refresh);
		// The refresh has to finish before the item click, because row 0 exists only after the
		// friend list reply has filled the adapter.
		host.run(1500);
		((ListView) list.findViewById(R.id.list_dator_working)).performItemClick(null, 0, 0);
		FriendDetailActivity detail = host.waitFor(FriendDetailActivity.class, 2000);
		// Both expected invitation bodies embed nowAddress, so a non-empty address makes those
		// checks prove that the position really was appended.
		assertFalse(MapConstants.nowAddress.isEmpty());

		host.click(R.id.ll_friend_find); // 我要去找你
		assertEquals("[拜访]我要去找你\n我的位置：" + MapConstants.nowAddress, friend.next(host, "text").getBody());
		// The visit invitation sends a plain text message and an sos message whose JSON type gives
		// the direction: toFriend here, fromFriend for the invitation below. It then opens the
		// route screen.
		assertEquals("toFriend", new JSONObject(friend.next(host, "sos").getBody()).getString("type"));
		assertTrue(host.top() instanceof RouteActivity);
		// The route screen is closed so that the detail screen is on top again for the next click.
		host.top().finish();
		host.run(300);
		host.click(R.id.ll_friend_call); // 来找我吧
		assertEquals("[邀请]来找我吧\n我的位置：" + MapConstants.nowAddress, friend.next(host, "text").getBody());
		assertEquals("fromFriend", new JSONObject(friend.next(host, "sos").getBody()).getString("type"));

		host.click(R.id.iv_switch_invisiable);
		host.run(1000);
		// The store is read under its own lock because the server's threads update it.
		synchronized (store) {
			assertEquals(2, store.links.get(me.user.getInt("userid")).get(friend.user.getInt("userid")).stealth);
		}
		// The app's local copy of the friend must hold the same stealth value as the server's
		// link.
		assertEquals(2, local(host, me, friend).getStealth());

		host.click(R.id.tv_friend_del);
		// Deleting asks for confirmation in a CustomDialogs dialog, and only its OK button goes on
		// with the removal.
		dialog(CustomDialogs.class).findViewById(R.id.btn_dialog_ok).performClick(); // 确定删除该好友？
		host.run(1500);
		// After the removal the server no longer links the pair, the friend is told through a
		// handle message with status delete, the local record is gone and the detail screen
		// finishes itself.
		assertFalse(friends(me, friend));
		Message delete = friend.next(host, "handle");
		assertEquals("delete", new JSONObject(delete.getBody()).getString("status"));
		assertNull(local(host, me, friend));
		assertTrue(detail.isFinishing());
		friend.close();
		host.stopServices();
	}
}
