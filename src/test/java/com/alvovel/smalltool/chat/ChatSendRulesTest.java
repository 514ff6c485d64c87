/*
 * Checks send rules in a chat opened with a friend. A text of spaces stores nothing. After the
 * app's services are stopped, each text is stored with send state 201 and its row shows the
 * failure mark. Two quick sends are made with real sleeps between the clicks and a single host run
 * after them. All three stored messages must then be marked failed, and the friend must have
 * received no text.
 */
package com.alvovel.smalltool.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.activity.ChatActivity;
import com.alvovel.smalltool.server.impl.ChattingServerImpl;

import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.AppServer;

/** Sending a text: a blank one is not sent; one that cannot go (no chat connection) is stored and shown as failed, each one that failed. */
@RunWith(AppTestRunner.class)
public class ChatSendRulesTest {

	@Test
	public void blankTextIsNotSentAndAFailedSendIsMarked() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001103", "小明", 39.915, 116.404);
		Client friend = Client.register("13800001104", "小红", 39.916, 116.405);
		me.befriend(friend);
		friend.chat();
		Host host = ChatTests.start(server, me);
		ChatActivity chat = ChatTests.chatWith(host, me, "13800001104");
		host.run(500);
		String chatno = "13800001103" + "13800001104";

		((EditText) chat.findViewById(R.id.chat_edit)).setText("   ");
		host.click(R.id.iv_chat_edit_send);
		host.run(1000);
		// Three spaces count as blank, so nothing is stored under the chat number.
		assertEquals(0, new ChattingServerImpl().query(host.app, chatno).size());

		host.stopServices(); // the chat connection is gone
		((EditText) chat.findViewById(R.id.chat_edit)).setText("在吗");
		host.click(R.id.iv_chat_edit_send);
		host.run(1000);
		List stored = new ChattingServerImpl().query(host.app, chatno);
		assertEquals(1, stored.size());
		// 201 is the send state this test reads as failed.
		assertEquals(201, ((ChatMessage) stored.get(0)).getSendstate());
		ListView list = (ListView) chat.findViewById(R.id.messageList);
		// The row is built straight from the adapter, so it can be checked without a layout pass.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_time_s).getVisibility()); // 发送失败

		// two quick sends: the first one's failure notice comes after the second is listed
		for (String text : new String[] { "你好", "回话" }) {
			((EditText) chat.findViewById(R.id.chat_edit)).setText(text);
			chat.findViewById(R.id.iv_chat_edit_send).performClick();
			// Real time passes between the clicks with no looper run, so the second text is listed
			// before the first text's failure is handled.
			Thread.sleep(500);
		}
		host.run(1000);
		stored = new ChattingServerImpl().query(host.app, chatno);
		assertEquals(3, stored.size());
		for (Object message : stored) {
			// Each message's content is the assertion's message, so a failure names the text that
			// was not marked.
			assertEquals(((ChatMessage) message).getContent(), 201, ((ChatMessage) message).getSendstate());
		}
		// The friend's chat client must have received no text message at all.
		assertNull(friend.next(host, "text"));
		friend.close();
	}
}
