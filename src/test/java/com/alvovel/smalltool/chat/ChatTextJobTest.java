/*
 * Drives a text message end to end: two users are registered and befriended, the friend's chat
 * connection is opened, and the app host starts as the first user. The test opens the friend's
 * card, taps through to the chat screen, types and sends, then reads the message off the friend's
 * connection and checks its body and messagetype property. Last, it reads the local history row
 * and checks its content and send state.
 */
package com.alvovel.smalltool.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.activity.ChatActivity;
import com.alvovel.smalltool.activity.FriendDetailActivity;
import com.alvovel.smalltool.server.impl.ChattingServerImpl;

import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.AppServer;

/** Job: send a text to a friend from the friend's card (as the friend list opens it); it is stored as sent. */
@RunWith(AppTestRunner.class)
public class ChatTextJobTest {

	@Test
	public void textGoesToTheFriendAndIsStored() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001101", "小明", 39.915, 116.404);
		Client friend = Client.register("13800001102", "小红", 39.916, 116.405);
		me.befriend(friend);
		friend.chat();
		Host host = ChatTests.start(server, me);
		// The FRIEND extra is filled the way the friend list fills it, with the value
		// ChatTests.friendOf returns for the friend's number.
		host.open(new Intent(host.app, FriendDetailActivity.class).putExtra("FRIEND", ChatTests.friendOf(host, me, "13800001102")));
		assertNotNull(host.waitFor(FriendDetailActivity.class, 5000));
		host.click(R.id.ll_friend_talk);
		ChatActivity chat = host.waitFor(ChatActivity.class, 5000);
		assertNotNull(chat);
		// Half a second of host time lets the chat screen settle before text is typed into it.
		host.run(500);

		((EditText) chat.findViewById(R.id.chat_edit)).setText("晚上一起吃饭吗");
		host.click(R.id.iv_chat_edit_send);
		Message got = friend.next(host, "text");
		assertNotNull(got);
		assertEquals("晚上一起吃饭吗", got.getBody());
		assertEquals("text", got.getProperty("messagetype"));
		host.run(500);
		// The chat number is both phone numbers joined, own number first: 13800001101 +
		// 13800001102 gives 1380000110113800001102, the key the history is queried by.
		List stored = new ChattingServerImpl().query(host.app, "13800001101" + "13800001102");
		assertEquals(1, stored.size());
		assertEquals("晚上一起吃饭吗", ((ChatMessage) stored.get(0)).getContent());
		// The stored row must show send state 200 once the friend has received the message.
		assertEquals(200, ((ChatMessage) stored.get(0)).getSendstate());
		friend.close();
		host.stopServices();
	}
}
