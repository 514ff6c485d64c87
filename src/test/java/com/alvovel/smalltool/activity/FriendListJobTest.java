/*
 * Checks that the friend list screen shows a friend known to the server, that its refresh button
 * asks the server for the list again and stores the friend locally, and that the new-friends row
 * opens the screen of requests waiting to be handled.
 */
package com.alvovel.smalltool.activity;

import static com.alvovel.smalltool.activity.FriendSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.AppServer;

/** Menu 好友: the friend list, its refresh, and the 新的朋友 row. */
@RunWith(AppTestRunner.class)
public class FriendListJobTest {

	@Test
	public void friendListShowsAndRefreshesFriends() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001001", "我", 39.915, 116.404);
		Client friend = Client.register("13800001002", "老王", 39.916, 116.405);
		friend.befriend(me);
		Host host = start(me);
		FriendListActivity list = friendList(host);
		// The recorded calls are cleared first, so finding client/leftdata below proves the
		// refresh button made the request, not the login or the startup.
		server.calls.clear();
		host.click(R.id.tv_friend_refresh);
		host.run(1500);
		assertTrue(server.calls.contains("client/leftdata"));
		ListView lv = (ListView) list.findViewById(R.id.list_dator_working);
		// Only one friend is registered for me, so exactly one row is expected.
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("老王", ((Conversation) lv.getAdapter().getItem(0)).getUsername());
		// The refresh also saves the friend into the app's local database.
		assertNotNull(local(host, me, friend));
		host.click(R.id.rl_friend_new);
		assertTrue(host.top() instanceof WaitForDisposeActivity);
		host.stopServices();
	}
}
