/*
 * Runs the receive path end to end. The friend's chat client sends texts to the logged-in user,
 * and the test checks the notification manager, the menu's badge, the stored messages and the
 * conversation list. The first half waits for a notification, then gives the app two more seconds
 * before reading the badge and the database. The second half opens a chat with the first friend
 * while a third user sends, and checks that each chat number's conversation keeps its own latest
 * text.
 */
package com.alvovel.smalltool.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.server.impl.ChattingServerImpl;
import com.alvovel.smalltool.server.impl.SessionServerImpl;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowNotificationManager;

import server.AppServer;

/**
 * Job: a friend's message arrives while the user is on the map: a notification, the menu's 消息 badge, a new
 * conversation; another's, while chatting with the first, updates its own conversation.
 */
@RunWith(AppTestRunner.class)
public class ChatReceiveJobTest {

	@Test
	public void messageWhileOnTheMapNotifiesAndMarksTheConversation() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001301", "小明", 39.915, 116.404);
		Client friend = Client.register("13800001302", "小红", 39.916, 116.405);
		me.befriend(friend);
		friend.chat();
		Host host = ChatTests.start(server, me);
		// Resolves and stores the friend rows locally before any message arrives, as the friend
		// list screens would; the badge must still be hidden at this point.
		ChatTests.friendOf(host, me, "13800001302");
		assertEquals(View.GONE, host.top().findViewById(R.id.iv_msg_flag).getVisibility());

		friend.send(me.jid(), "你到哪了", "messagetype", "text", "uid", "13800001302", "tousername", "小红");
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE));
		// Polls up to 100 times 100 ms until at least one notification exists.
		for (int i = 0; i < 100 && notifications.size() == 0; i++) {
			host.run(100);
		}
		host.run(2000); // the conversation is updated on threads of its own
		Notification n = notifications.getAllNotifications().get(0);
		assertEquals("新消息", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("你到哪了", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(View.VISIBLE, host.top().findViewById(R.id.iv_msg_flag).getVisibility());

		// A chat number is my phone followed by the friend's, here 1380000130113800001302.
		String chatno = "13800001301" + "13800001302";
		List stored = new ChattingServerImpl().query(host.app, chatno);
		assertEquals("你到哪了", ((ChatMessage) stored.get(0)).getContent());
		List conversations = new SessionServerImpl().query(host.app, 1, "13800001301");
		assertEquals(1, conversations.size());
		Conversation c = (Conversation) conversations.get(0);
		assertEquals(chatno, c.getChatno());
		assertEquals("你到哪了", c.getContent());
		assertEquals(3, c.getIsnewmsg()); // unread

		// while chatting with her, another friend's text goes to his own conversation
		Client other = Client.register("13800001303", "小刚", 39.917, 116.406);
		me.befriend(other);
		other.chat();
		// The chat with the first friend is open while the second user's message arrives.
		assertNotNull(ChatTests.chatWith(host, me, "13800001302"));
		other.send(me.jid(), "我到了", "messagetype", "text", "uid", "13800001303", "tousername", "小刚");
		// Waits until the database holds a message for the second chat number, up to 100 rounds of
		// 100 ms.
		for (int i = 0; i < 100 && new ChattingServerImpl().query(host.app, "13800001301" + "13800001303").isEmpty(); i++) {
			host.run(100);
		}
		host.run(2000);
		conversations = new SessionServerImpl().query(host.app, 1, "13800001301");
		assertEquals(2, conversations.size());
		for (Object o : conversations) {
			c = (Conversation) o;
			// The chat number serves as the assertion's message, so a failure names the
			// conversation that holds the wrong text.
			assertEquals(c.getChatno(), chatno.equals(c.getChatno()) ? "你到哪了" : "我到了", c.getContent());
		}
		// This test has no tearDown, so it closes both chat clients and stops the app's services
		// itself.
		other.close();
		friend.close();
		host.stopServices();
	}
}
