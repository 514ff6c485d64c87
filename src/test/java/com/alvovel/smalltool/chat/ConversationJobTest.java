/*
 * Covers the conversation list. The friend sends a text first, and the test waits until it is in
 * the local history. It then opens the 消息 menu and checks the single row's name, last message and
 * unread mark. Opening the row leads into the chat, and going back clears the unread mark. A long
 * press, confirmed with the positive button, removes the row, the history under the chat number
 * and the stored conversation.
 */
package com.alvovel.smalltool.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.activity.ChatActivity;
import com.alvovel.smalltool.activity.ConversationActivity;
import com.alvovel.smalltool.server.impl.ChattingServerImpl;
import com.alvovel.smalltool.server.impl.SessionServerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import server.AppServer;

/** Job: menu 消息 lists the conversations; one opens into its chat (and is read then); a long press deletes it with its history. */
@RunWith(AppTestRunner.class)
public class ConversationJobTest {

	@Test
	public void conversationsOpenAndDelete() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001401", "小明", 39.915, 116.404);
		Client friend = Client.register("13800001402", "小红", 39.916, 116.405);
		me.befriend(friend);
		friend.chat();
		Host host = ChatTests.start(server, me);
		// Called only for its effect; its return value is dropped.
		ChatTests.friendOf(host, me, "13800001402");
		friend.send(me.jid(), "明天见", "messagetype", "text", "uid", "13800001402", "tousername", "小红");
		// Own number then the friend's, as the history keys it: 1380000140113800001402.
		String chatno = "13800001401" + "13800001402";
		// Polls every 100 ms for up to 10 s until the incoming text is stored. The two seconds
		// after that give the conversation record time to follow.
		for (int i = 0; i < 100 && new ChattingServerImpl().query(host.app, chatno).isEmpty(); i++) {
			host.run(100);
		}
		host.run(2000);

		host.click(R.id.tv_msg);
		ConversationActivity conversations = host.waitFor(ConversationActivity.class, 5000);
		assertNotNull(conversations);
		host.run(1000);
		ListView list = (ListView) conversations.findViewById(R.id.user_list);
		assertEquals(1, list.getCount());
		View row = list.getChildAt(0);
		assertEquals("小红", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
		assertEquals("明天见", ((TextView) row.findViewById(R.id.tv_msgInfo)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.vip_tag_imageview).getVisibility()); // unread

		// performItemClick runs the list's item listener as a tap on row 0 would.
		list.performItemClick(row, 0, 0);
		ChatActivity chat = host.waitFor(ChatActivity.class, 5000);
		assertNotNull(chat);
		host.run(1000);
		assertEquals(1, ((ListView) chat.findViewById(R.id.messageList)).getCount());
		host.click(R.id.goback);
		assertNotNull(host.waitFor(ConversationActivity.class, 5000));
		host.run(1000);
		// The first child is fetched again after returning, because the unread mark is checked on
		// the row as shown now.
		row = list.getChildAt(0);
		assertEquals(View.GONE, row.findViewById(R.id.vip_tag_imageview).getVisibility()); // read

		// The long-press listener is called directly, and the confirmation is the most recent
		// AlertDialog Robolectric recorded.
		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(500);
		assertEquals(0, list.getCount());
		assertEquals(0, new ChattingServerImpl().query(host.app, chatno).size());
		// Querying with 1 and the own number lists conversations, as ConversationStoreTest does
		// too; after the delete it must be empty.
		assertEquals(0, new SessionServerImpl().query(host.app, 1, "13800001401").size());
		friend.close();
		host.stopServices();
	}
}
