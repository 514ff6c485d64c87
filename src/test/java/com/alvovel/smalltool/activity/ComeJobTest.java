package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.dao.impl.SessionDaoImpl;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** "I'm coming" and "come to me" from a friend's card: the friend gets a text and the place. */
@RunWith(AppTestRunner.class)
public class ComeJobTest {

	@Test
	public void friendIsToldImComingAndAskedToCome() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001321", "我", 39.915, 116.404);
		Client friend = Client.register("13800001322", "朋友", 39.925, 116.414).chat();
		me.befriend(friend);
		Host host = new Host(39.915, 116.404);
		Jobs.login(host, me);
		host.launch(MainActivity.class);
		Jobs.waitOnline(host, server, me);
		// The wait lets the app resolve my position to an address, which the sent text includes
		// after "我的位置".
		host.run(1000); // the place's address

		// the card as the friend list opens it (FriendListActivity.onItemClick)
		Conversation card = (Conversation) new SessionDaoImpl(host.app).query("13800001321").get(0);
		// The card comes from the local session table queried with my own number, and its first
		// entry is the friend.
		host.open(new Intent(host.app, FriendDetailActivity.class).putExtra("FRIEND", card));
		host.click(R.id.ll_friend_find);
		assertEquals("通知好友成功", ShadowToast.getTextOfLatestToast());
		RouteActivity route = host.waitFor(RouteActivity.class, 2000);
		assertEquals("朋友", ((TextView) route.findViewById(R.id.titlenametxt)).getText().toString());
		// The text starts with [拜访], and the sos body has type toFriend, which the friend's app
		// shows as a visit alert.
		Map<String, Message> got = two(host, friend);
		assertTrue(got.get("text").getBody().startsWith("[拜访]我要去找你\n我的位置："));
		assertEquals("toFriend", new JSONObject(got.get("sos").getBody()).getString("type"));

		host.click(R.id.btn_back);
		assertTrue(host.top() instanceof FriendDetailActivity);
		// Unlike the visit action, this one is expected to stay on the card, so no route screen is
		// waited for.
		host.click(R.id.ll_friend_call);
		assertEquals("召唤好友成功", ShadowToast.getTextOfLatestToast());
		got = two(host, friend);
		assertTrue(got.get("text").getBody().startsWith("[邀请]来找我吧\n我的位置："));
		JSONObject sos = new JSONObject(got.get("sos").getBody());
		assertEquals("fromFriend", sos.getString("type"));
		assertEquals("我", sos.getString("username"));
		// The sos body carries my own latitude, 39.915, so the friend can be routed to me.
		assertEquals(39.915, sos.getDouble("latitude"), 0.001);
		friend.close();
		host.stopServices();
	}

	/** The text and the place, by message type, in the order they come. */
	static Map<String, Message> two(Host host, Client friend) throws Exception {
		// Messages are keyed by messagetype. If two of the same type arrive, the second replaces
		// the first, the other key is missing and the caller's get returns null.
		Map<String, Message> got = new HashMap<String, Message>();
		for (int i = 0; i < 2; i++) {
			Message m = Jobs.next(host, friend);
			got.put((String) m.getProperty("messagetype"), m);
		}
		return got;
	}
}
