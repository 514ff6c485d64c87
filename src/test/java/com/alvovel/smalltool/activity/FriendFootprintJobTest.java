/*
 * Opens the footprint screen for another user the way a friend's card does, passing the friend's
 * id and name and empty picture URLs as extras, then checks its timeline and map. Three footprints
 * are created for the friend first. The timeline then lists them, and the map screen opened from
 * the title's right button places one marker for each footprint.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;

import static com.alvovel.smalltool.activity.FootprintJobTest.content;
import static com.alvovel.smalltool.activity.FootprintJobTest.footprints;
import static com.alvovel.smalltool.activity.FootprintJobTest.timeline;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A friend's footprints: the timeline, the track on the map, . */
@RunWith(AppTestRunner.class)
public class FriendFootprintJobTest {

	@Test
	public void friendsFootprintsOnTheMapAndShared() throws Exception {
		TestServer.get();
		Client me = Client.register("13800001223", "我", 39.915, 116.404);
		Client friend = Client.register("13800001224", "朋友", 39.916, 116.405);
		// Creates three footprints for the friend with the helper shared from FootprintJobTest.
		footprints(friend, 93000, 3);
		Host host = new Host(39.915, 116.404);
		host.login(me.user);
		host.launch(MainActivity.class);
		host.run(2000);
		// as a friend's card opens them
		host.open(new Intent(host.app, FootprintActivity.class).putExtra("userid", friend.user.getString("userid"))
				.putExtra("username", "朋友").putExtra("smallimgurl", "").putExtra("largeimgurl", ""));
		host.run(1500);
		ListView list = timeline(host);
		// The adapter holds the three footprints plus two further rows.
		assertEquals(3 + 2, list.getAdapter().getCount());
		assertEquals("足迹3", content(list, 0));

		host.click(R.id.txt_right);
		MapfootprintActivity map = host.waitFor(MapfootprintActivity.class, 2000);
		assertNotNull(map);
		MapView view = (MapView) map.findViewById(R.id.bmapView);
		// The first overlay on the map holds one item for each of the three footprints.
		assertEquals(3, ((ItemizedOverlay) view.getOverlays().get(0)).size());
	}
}
