package com.alvovel.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.activity.MainActivity;
import com.alvovel.smalltool.server.impl.ChattingServerImpl;

import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.alvovel.smalltool.AppTestRunner;

import server.AppServer;

/** The chat connection of a logged-in user: its service sends through the chat server and stores what comes in. */
@RunWith(AppTestRunner.class)
public class MessagingTest {

	@Test
	public void serviceSendsAndStoresChatMessages() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800000101", "我", 39.915, 116.404);
		Client friend = Client.register("13800000102", "朋友", 39.916, 116.405).chat();
		Host host = new Host(39.915, 116.404);
		host.login(me.user);
		host.launch(MainActivity.class); // a stored login starts the chat service
		// Polls every 100 ms for up to 10 s. The assert after the loop fails if the user never
		// came online.
		for (int i = 0; i < 100 && !server.isOnline(me.user.getString("jid")); i++) {
			host.run(100);
		}
		assertTrue(server.isOnline(me.user.getString("jid")));

		// "I'm coming", as a friend's card asks the service for it
		host.app.startService(new Intent(host.app, NotificationService.class).setAction(Constants.ACTION_LOCATION_FINDFRIEND)
				.putExtra("url", friend.jid()));
		// Half a second of host time lets the service act on the intent before the friend reads.
		host.run(500);
		Message sent = friend.next(host, 10);
		assertNotNull(sent);
		assertEquals("sos", sent.getProperty("messagetype"));
		assertEquals("toFriend", new JSONObject(sent.getBody()).getString("type"));

		friend.send(me.jid(), "你好", "messagetype", "text", "uid", "13800000102", "tousername", "朋友");
		List stored = null;
		// stored starts null, so the loop runs at least once. It queries again every 100 ms until
		// a row appears or 10 s pass.
		for (int i = 0; i < 100 && (stored == null || stored.isEmpty()); i++) {
			host.run(100);
			stored = new ChattingServerImpl().query(host.app, "13800000101" + "13800000102");
		}
		assertEquals("你好", ((ChatMessage) stored.get(0)).getContent());
		// Direction 1 marks a row that came in rather than one that was sent.
		assertEquals(1, ((ChatMessage) stored.get(0)).getDirection());
		friend.close();
		host.stopServices();
	}
}
