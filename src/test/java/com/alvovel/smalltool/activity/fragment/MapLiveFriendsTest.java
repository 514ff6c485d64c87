/*
 * Follows one friend's live state on the logged-in user's map. The friend starts offline, comes
 * online through its chat connection, then logs in again from a new place. The test polls the
 * strip and the friends overlay until each change arrives, waiting at most 100 rounds of 100 ms of
 * looper time each.
 */
package com.alvovel.smalltool.activity.fragment;

import static org.junit.Assert.assertEquals;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.baidu.mapapi.map.OverlayItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Friends' online status and positions as the server tells them (online, sysmsg). */
@RunWith(AppTestRunner.class)
public class MapLiveFriendsTest extends MapTestBase {

	/**
	 * The strip lists me at index 0, so with a single friend, index 1 is that friend's row.
	 */
	Conversation friendInStrip() {
		return (Conversation) strip().getAdapter().getItem(1);
	}

	@Test
	public void friendComingOnlineAndMovingShowsOnTheMap() throws Exception {
		Client me = Client.register("13800000601", "我", 39.915, 116.404);
		Client friend = Client.register("13800000602", "小赵", 39.924, 116.404);
		clients = new Client[] { friend };
		me.befriend(friend);
		start("13800000601");
		online(server, me);
		// Before the friend's chat connection is up, the row's isnear value is 0; the loop below
		// waits for it to turn 1.
		assertEquals(0, (int) friendInStrip().getIsnear());

		friend.chat();
		for (int i = 0; i < 100 && friendInStrip().getIsnear() != 1; i++) {
			host.run(100);
		}
		assertEquals(1, (int) friendInStrip().getIsnear());

		// the friend's app sends its new position
		Client.post("client/user/login", new JSONObject().put("loginname", "13800000602").put("password", "123456")
				.put("logintype", 1).put("latitude", "39.93").put("longitude", "116.41").put("location", "新的地方"));
		for (int i = 0; i < 100 && !"新的地方".equals(friendInStrip().getPlace()); i++) {
			host.run(100);
		}
		assertEquals("新的地方", friendInStrip().getPlace());
		// The point is kept in millionths of a degree, so 39.93 is 39930000 and 116.41 is
		// 116410000, each compared within a small tolerance.
		assertEquals(39930000, ((OverlayItem) friendsOverlay().getAllItem().get(0)).getPoint().getLatitudeE6(), 2);
		assertEquals(116410000, ((OverlayItem) friendsOverlay().getAllItem().get(0)).getPoint().getLongitudeE6(), 8);
	}
}
