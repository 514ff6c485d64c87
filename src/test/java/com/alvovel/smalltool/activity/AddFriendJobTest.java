/*
 * Drives the add-friend search screen end to end against the in-process test server. Both tests
 * register users on the server, log a Host in as one of them and work the screens by view id. The
 * first test goes through the main home screen's friend center and waits until the server reports
 * my chat connection online. It then searches part of a nickname, sends the request, and checks
 * both the server's pending requests and the chat push the other user gets. The second test opens
 * the search screen directly and checks that a search with no match drops the earlier result row.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** AddFriendActivity from the left menu of MainHomeActivity: find a user by nickname and ask to be friends. */
@RunWith(AppTestRunner.class)
public class AddFriendJobTest {

	@Test
	public void searchesANicknameAndSendsAFriendRequest() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001408", "我", 39.915, 116.404);
		// Only this user opens a chat connection, because only this side has to receive the friend
		// request's push.
		Client other = Client.register("13800001409", "小林子", 39.916, 116.405).chat();
		Host host = new Host(39.915, 116.404);
		host.login(me.user);
		host.open(new Intent(host.app, MainHomeActivity.class)); // a stored login starts the chat service
		// Polls in 100 ms steps for at most 100 rounds, about ten seconds. If the connection never
		// comes online the loop just ends, and the push assertion further down fails.
		for (int i = 0; i < 100 && !server.isOnline(me.user.getString("jid")); i++) {
			host.run(100);
		}
		host.click(R.id.btnfriendcenter);
		host.click(R.id.addBtn);
		AddFriendActivity add = host.waitFor(AddFriendActivity.class, 3000);
		assertNotNull(add);
		((EditText) add.findViewById(R.id.editText)).setText("小林");
		// Only part of the nickname is typed, so the full nickname in the result shows that the
		// search matched a part of it.
		host.click(R.id.searchBtn);
		host.run(1000);
		assertEquals("小林子", ((TextView) add.findViewById(R.id.friendTxt)).getText().toString());
		host.click(R.id.addFriendBtn);
		host.run(1000);
		// The pending request is read while holding the store's monitor, as every test here does
		// when it reads or seeds the store.
		synchronized (server.store()) {
			assertNotNull(server.store().pending(me.user.getInt("userid"), other.user.getInt("userid")));
		}
		// Waits for the next chat message to the other user, with a limit of 10. It must be a
		// handle push whose JSON body has the status addfriend.
		Message push = other.next(host, 10);
		assertEquals("handle", push.getProperty("messagetype"));
		assertEquals("addfriend", new JSONObject(push.getBody()).getString("status"));
		// After sending the request the search screen is expected to be gone, leaving the home
		// screen on top.
		assertTrue(host.top() instanceof MainHomeActivity);
		other.close();
		host.stopServices();
	}

	@Test
	public void aSearchThatFindsNoOneHidesTheLastResult() throws Exception {
		TestServer.get();
		Client me = Client.register("13800001410", "我", 39.915, 116.404);
		Client.register("13800001411", "老周", 39.916, 116.405);
		Host host = new Host(39.915, 116.404);
		host.login(me.user);
		// No chat service is started here, because the search only needs the server's HTTP side.
		AddFriendActivity add = (AddFriendActivity) host.open(new Intent(host.app, AddFriendActivity.class));
		EditText name = (EditText) add.findViewById(R.id.editText);
		name.setText("老周");
		host.click(R.id.searchBtn);
		host.run(1000);
		// The first search has a match, so the result row is shown before the failing search.
		assertEquals(View.VISIBLE, add.findViewById(R.id.linearlayout).getVisibility());
		name.setText("老王");
		host.click(R.id.searchBtn);
		host.run(1000);
		assertEquals("搜索不到该用户", ShadowToast.getTextOfLatestToast());
		// no result, so no add button that would ask for a user of empty id
		assertEquals(View.GONE, add.findViewById(R.id.linearlayout).getVisibility());
	}
}
