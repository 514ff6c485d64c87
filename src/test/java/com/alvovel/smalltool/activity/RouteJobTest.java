/*
 * Drives the route page from a friend's detail card and checks that the overlay and the mode
 * change as car, transit and walking are chosen in turn. Two clients are registered a known
 * distance apart and made friends before the host logs in, so the friend's session row exists when
 * the card is read from the local database. The navigation button must then start
 * BNavigatorActivity aimed at the friend's registered point and name. Last, the navigation page is
 * opened on its own and must start the navigator over itself with a different destination.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.dao.impl.SessionDaoImpl;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The route to a friend by car, transit and on foot, and the navigation from it and from the navigation page. */
@RunWith(AppTestRunner.class)
public class RouteJobTest {

	@Test
	public void routeToAFriendAndNavigate() throws Exception {
		TestServer.get();
		Client me = Client.register("13800001341", "我", 39.915, 116.404);
		Client friend = Client.register("13800001342", "朋友", 39.925, 116.414);
		me.befriend(friend);
		Host host = new Host(39.915, 116.404);
		Jobs.login(host, me);
		host.launch(MainActivity.class);
		host.run(1000);

		// The sessions are looked up under my own phone number, and the first row is the friend's
		// card that the detail page expects under the extra "FRIEND".
		Conversation card = (Conversation) new SessionDaoImpl(host.app).query("13800001341").get(0);
		host.open(new Intent(host.app, FriendDetailActivity.class).putExtra("FRIEND", card));
		host.click(R.id.ll_friend_path);
		RouteActivity route = host.waitFor(RouteActivity.class, 2000);
		assertTrue(route.mapView.getOverlays().get(0) instanceof RouteOverlay); // by car, the first choice
		assertEquals(View.VISIBLE, route.btnnext.getVisibility());
		host.click(R.id.route_next);
		String step = ((TextView) route.popUpView.findViewById(R.id.route_node_text)).getText().toString();
		// The two points differ by 0.01° in latitude and in longitude, roughly 1112 m by 854 m,
		// which is about 1402 m diagonally, so the pattern accepts any distance from 1400 to 1499
		// m.
		assertTrue(step, step.matches("从起点直行14\\d\\d米到达终点"));

		host.click(R.id.routeplan_transit);
		assertTrue(route.mapView.getOverlays().get(0) instanceof TransitOverlay);
		host.click(R.id.routeplan_walk);
		assertTrue(route.mapView.getOverlays().get(0) instanceof RouteOverlay);
		// Walking is the third choice, so the mode index is 2, counting car as 0.
		assertEquals(2, route.searchType);

		host.click(R.id.navigation);
		BNavigatorActivity nav = host.waitFor(BNavigatorActivity.class, 2000);
		// The destination is the friend's registered point, not mine.
		assertEquals(39.925, nav.getIntent().getDoubleExtra("end_latitude", 0), 1e-6);
		assertEquals(116.414, nav.getIntent().getDoubleExtra("end_longitude", 0), 1e-6);
		assertEquals("朋友", nav.getIntent().getStringExtra("end_name"));
		nav.finish();
		host.run(200);

		host.open(new Intent(host.app, NavigationWeb.class));
		nav = host.waitFor(BNavigatorActivity.class, 2000);
		// The navigation page stays on the stack just below the navigator it started.
		assertTrue(host.stack.get(host.stack.size() - 2).get() instanceof NavigationWeb);
		// This latitude differs from the friend's 39.925, so this start does not reuse the
		// destination of the earlier route.
		assertEquals(39.90882, nav.getIntent().getDoubleExtra("end_latitude", 0), 1e-6);
		host.stopServices();
	}
}
