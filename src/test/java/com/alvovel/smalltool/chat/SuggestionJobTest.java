/*
 * Tests the 意见反馈 menu and the help chat. A second client is given the assistant's jid and
 * password, and its chat connection is opened so it can read what the app sends. The test checks
 * the address the WebView loads, then fetches that page itself, posts a form to it and finds the
 * entry in the server's store. Last, the title-bar button opens the chat, which shows one incoming
 * greeting, and a typed question reaches the assistant carrying the user's phone number.
 */
package com.alvovel.smalltool.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.activity.ChatActivity;
import com.alvovel.smalltool.activity.SuggestionActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.AppServer;

/** Job: menu 意见反馈 shows the server's feedback page, and its top-right button opens the chat with online help. */
@RunWith(AppTestRunner.class)
public class SuggestionJobTest {

	@Test
	public void feedbackPageAndOnlineHelpChat() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001501", "小明", 39.915, 116.404);
		Client help = new Client();
		// The helper client is built by hand from the assistant's credentials instead of through
		// registration.
		help.user = new JSONObject().put("jid", AppServer.ASSISTANT_JID).put("password", AppServer.ASSISTANT_PASSWORD);
		help.chat();
		Host host = ChatTests.start(server, me);

		host.click(R.id.tv_question);
		SuggestionActivity suggestion = host.waitFor(SuggestionActivity.class, 5000);
		assertNotNull(suggestion);
		WebView web = (WebView) suggestion.findViewById(R.id.webview);
		String page = shadowOf(web).getLastLoadedUrl();
		// The page address carries the user id from registration as its userid query parameter.
		assertEquals("http://app.example/assistant/client/tosuggest?userid=" + me.user.getInt("userid"), page);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100); // the page is in
		// what the page does: its form posts the text to the same address
		assertTrue(fetch(page, null).contains("<textarea name=\"content\""));
		// Posting content= plus the URL-encoded text (UTF-8 percent escapes) to the same address
		// must return the thanks page.
		assertTrue(fetch(page, "content=" + URLEncoder.encode("希望能加夜间模式", "UTF-8")).contains("感谢您的反馈"));
		// The store is read under its own lock. The newest entry is the last in suggestions, with
		// the user id at index 0 and the text at index 1.
		synchronized (server.store()) {
			String[] last = server.store().suggestions.get(server.store().suggestions.size() - 1);
			assertEquals(String.valueOf(me.user.getInt("userid")), last[0]);
			assertEquals("希望能加夜间模式", last[1]);
		}

		host.click(R.id.btn_setting);
		ChatActivity chat = host.waitFor(ChatActivity.class, 5000);
		assertNotNull(chat);
		host.run(1000);
		ListView list = (ListView) chat.findViewById(R.id.messageList);
		assertEquals(1, list.getCount());
		assertEquals(1, ((ChatMessage) list.getItemAtPosition(0)).getDirection()); // the greeting, from help
		((EditText) chat.findViewById(R.id.chat_edit)).setText("怎么添加好友？");
		host.click(R.id.iv_chat_edit_send);
		Message asked = help.next(host, "text");
		assertNotNull(asked);
		assertEquals("怎么添加好友？", asked.getBody());
		// The uid property carries the user's phone number, not the numeric user id.
		assertEquals("13800001501", asked.getProperty("uid"));
		help.close();
		host.stopServices();
	}

	/**
	 * Sends a GET when form is null and a POST otherwise, since setDoOutput switches
	 * HttpURLConnection to POST, with the form bytes in UTF-8 as the body. It returns the reply
	 * decoded as UTF-8. An HTTP error status makes getInputStream throw, which fails the test.
	 */
	private static String fetch(String address, String form) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		if (form != null) {
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		return new String(bytes.toByteArray(), "UTF-8");
	}
}
