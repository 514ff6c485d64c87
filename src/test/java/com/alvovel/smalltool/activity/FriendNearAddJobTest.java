/*
 * Opens the nearby-people screen directly and checks that only the user registered close to me is
 * listed. Clicking that row sends a friend request, which the server keeps as pending and the
 * other user receives as a handle message.
 */
package com.alvovel.smalltool.activity;

import static com.alvovel.smalltool.activity.FriendSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** 附近的人 (a screen nothing starts): lists the users nearby and adds one. */
@RunWith(AppTestRunner.class)
public class FriendNearAddJobTest {

	@Test
	public void peopleNearbyAreListedAndAdded() throws Exception {
		TestServer.get();
		Client me = Client.register("13800008001", "我", 39.915, 116.404);
		Client near = Client.register("13800008002", "邻居", 39.918, 116.407).chat();
		// This third user is registered at a distant coordinate and must not appear, which is why
		// the list holds one row.
		Client.register("13800008003", "远方", 31.23, 121.47);
		Host host = start(me);
		FriendNearAddActivity nearby = (FriendNearAddActivity) host.open(new Intent(host.app, FriendNearAddActivity.class));
		host.run(1500);
		ListView lv = (ListView) nearby.findViewById(R.id.near_list);
		assertEquals(1, lv.getAdapter().getCount());
		// The row object is kept so its isnear can be read again after the click; the later check
		// proves the screen changes this same Conversation in place.
		Conversation row = (Conversation) lv.getAdapter().getItem(0);
		assertEquals("邻居", row.getUsername());
		assertEquals(2, (int) row.getIsnear()); // 添加
		// The click sends the request. near has a chat connection, so it receives the handle
		// message checked below.
		lv.performItemClick(null, 0, 0);
		host.run(1500);
		assertNotNull(pending(me, near));
		assertEquals("addfriend", new JSONObject(near.next(host, "handle").getBody()).getString("status"));
		assertEquals(0, (int) row.getIsnear()); // 待处理
		near.close();
		host.stopServices();
	}
}
