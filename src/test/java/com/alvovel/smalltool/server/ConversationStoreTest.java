/*
 * Exercises the session and chat-history DAOs directly on the app's database. It creates one
 * conversation, three messages under its chat number and one message under another number. Then it
 * pages the history, updates the unread count, and deletes the conversation and its messages. The
 * message under the other number must survive the delete.
 */
package com.alvovel.smalltool.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.server.impl.ChattingServerImpl;
import com.alvovel.smalltool.server.impl.SessionServerImpl;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.alvovel.smalltool.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DAO calls that the conversation list and the chat history use, on the app's own database. */
@RunWith(AppTestRunner.class)
public class ConversationStoreTest {
	/**
	 * JUnit builds a new instance for each test, so each test gets fresh DAO objects. The
	 * Robolectric application is the context whose database they use.
	 */
	final Context context = RuntimeEnvironment.getApplication();
	final SessionServer sessions = new SessionServerImpl();
	final ChattingServer chats = new ChattingServerImpl();

	/**
	 * Builds a message for the given chat number. The content doubles as the creation time, so the
	 * order of stored rows can be checked by reading content.
	 */
	ChatMessage message(String chatno, String content) {
		ChatMessage m = new ChatMessage();
		m.setChatno(chatno);
		m.setContent(content);
		m.setLid("13800000001");
		m.setCreatetime(content);
		return m;
	}

	@Test
	public void conversationWithHistoryIsSavedFoundFlaggedAndDeleted() {
		Conversation c = new Conversation();
		c.setLid("13800000001");
		c.setUid("13800000002");
		c.setChatno("1380000000113800000002");
		c.setIsconversation(1);
		c.setIsnewmsg(3);
		sessions.create(context, c);
		for (int i = 0; i < 3; i++) {
			// Creates messages stamped 10:00, 10:01 and 10:02, in that order.
			chats.create(context, message(c.getChatno(), "2026-12-16 10:0" + i));
		}
		chats.create(context, message("other", "2026-12-16 11:00"));

		List list = sessions.query(context, 1, "13800000001");
		assertEquals(1, list.size());
		// the history pages by chat number, oldest first
		List page = chats.query(context, c.getChatno(), 2, 1);
		// With arguments 2 and 1 one row comes back, and it is the third message (10:02). Here 2
		// acts as the start offset and 1 as the row count.
		assertEquals(1, page.size());
		assertEquals("2026-12-16 10:02", ((ChatMessage) page.get(0)).getContent());

		// Sets isnewmsg of the row with this chat number from 3 to 4.
		sessions.update(context, c.getChatno(), 4);
		assertEquals(4, ((Conversation) sessions.query(context, 1, "13800000001").get(0)).getIsnewmsg());

		// deleting a conversation, as the conversation list does: its messages, then the row from the list
		chats.delete(context, c.getChatno());
		sessions.deleteChat(context, 0, c.getChatno());
		assertTrue(sessions.query(context, 1, "13800000001").isEmpty());
		assertTrue(chats.query(context, c.getChatno()).isEmpty());
		// Deleting by chat number leaves the message under "other" in place.
		assertEquals(1, chats.query(context, "other").size());
	}
}
