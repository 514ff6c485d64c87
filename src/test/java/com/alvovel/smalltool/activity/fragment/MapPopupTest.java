/*
 * Drives the popup that the map shows for a friend tapped in the strip and checks each of its four
 * buttons. The popup helper taps the strip, finds the popup view by its tag and checks it is
 * anchored at the friend's latitude. The back helper finishes the top activity and asserts the
 * main activity is on top again, so each button is tried from a fresh popup. The dial button fires
 * a dial intent and closes the popup, while footprints, route and detail each start an activity
 * carrying the friend's data in its intent.
 */
package com.alvovel.smalltool.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.activity.FootprintActivity;
import com.alvovel.smalltool.activity.FriendDetailActivity;
import com.alvovel.smalltool.activity.MainActivity;
import com.alvovel.smalltool.activity.RouteActivity;
import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A friend's popup on the map, from the strip: detail, footprints, route, dial. */
@RunWith(AppTestRunner.class)
public class MapPopupTest extends MapTestBase {

	/** Taps the friend in the strip and returns the popup that the map shows. */
	View popup() {
		// Index 1 is the friend, after me at index 0.
		strip().performItemClick(null, 1, 1);
		host.run(200);
		View pop = map().findViewWithTag("mypopView");
		// The friend's 39.924 degrees is 39924000 in millionths of a degree, allowing a difference
		// of 2.
		assertEquals(39924000, ((MapView.LayoutParams) pop.getLayoutParams()).point.getLatitudeE6(), 2);
		return pop;
	}

	void back(MainActivity main) {
		host.top().finish();
		host.run(300);
		assertEquals(main, host.top());
	}

	@Test
	public void popupOpensDetailFootprintsRouteAndDialler() throws Exception {
		Client me = Client.register("13800000401", "我", 39.915, 116.404);
		Client friend = Client.register("13800000402", "小李", 39.924, 116.404);
		me.befriend(friend);
		MainActivity main = start("13800000401");

		View pop = popup();
		assertEquals("小李", ((TextView) pop.findViewById(R.id.gogo_mapinfo_name)).getText().toString());
		assertEquals("距离 1.0km", ((TextView) pop.findViewById(R.id.gogo_mapinfo_juli)).getText().toString());
		pop.findViewById(R.id.gogo_mapinfo_phone).performClick();
		Intent dial = shadowOf(host.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000402", dial.getDataString());
		// Dialling removes the popup, so each later step calls popup again to reopen it.
		assertNull(map().findViewWithTag("mypopView"));

		popup().findViewById(R.id.gogo_mapinfo_foot).performClick();
		host.run(500);
		assertTrue(host.top() instanceof FootprintActivity);
		assertEquals(friend.user.getString("userid"), host.top().getIntent().getStringExtra("userid"));
		back(main);

		popup().findViewById(R.id.gogo_mapinfo_rote).performClick();
		host.run(500);
		assertTrue(host.top() instanceof RouteActivity);
		// The route screen gets the friend's latitude and name inside a bundle extra named bu.
		assertEquals(39.924, host.top().getIntent().getBundleExtra("bu").getDouble("la"), 1e-9);
		assertEquals("小李", host.top().getIntent().getBundleExtra("bu").getString("who"));
		back(main);

		popup().findViewById(R.id.gogo_mapinfo_lay).performClick();
		host.run(500);
		assertTrue(host.top() instanceof FriendDetailActivity);
		assertEquals("13800000402", ((Conversation) host.top().getIntent().getSerializableExtra("FRIEND")).getPhone());
	}
}
