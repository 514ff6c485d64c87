/*
 * Checks the events list reached from the sliding menu against one event seeded into the server's
 * store. The row must show the event's name and an in-progress label derived from its status.
 * Tapping the row while logged out opens the login screen. After logging in, the same tap opens
 * the event's detail screen with its name, status and date range. The seeded row goes through
 * AppJobTest.serverJson, so the server's list holds its own JSON objects.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.AppServer;

/** "精彩活动" from the sliding menu: the server's events; a row opens its detail, or the login for a logged-out user. */
@RunWith(AppTestRunner.class)
public class EventsJobTest {

	@Test
	public void menuListsTheServersEventsAndOpensOneAfterLogin() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001403", "我", 39.915, 116.404);
		// The event has status "2" and fixed start and end dates, which the row and the detail
		// screen are expected to show as they are.
		synchronized (server.store()) {
			((List) server.store().activities).add(AppJobTest.serverJson(new JSONObject().put("activityid", 7)
					.put("activityname", "周末骑行").put("status", "2").put("picurl", "").put("startdate", "2026-12-19")
					.put("enddate", "2026-12-20")));
		}
		Host host = new Host(39.915, 116.404);
		// Launched before any login, so the first tap on the row meets the logged-out path.
		host.launch(MainActivity.class);
		host.run(500);
		host.click(R.id.title_tv_left); // the menu
		host.click(R.id.tv_activity);
		ActivitiesActivity events = host.waitFor(ActivitiesActivity.class, 3000);
		assertNotNull(events);
		host.run(1000);
		ListView list = (ListView) events.findViewById(R.id.lv_activities);
		assertEquals(View.VISIBLE, list.getVisibility());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("周末骑行", ((TextView) row.findViewById(R.id.tv_activites_title)).getText().toString());
		// Status "2" is shown in the list as 进行中 inside brackets, and on the detail screen without
		// them.
		assertEquals("(进行中)", ((TextView) row.findViewById(R.id.tv_activites_time)).getText().toString());

		list.performItemClick(row, 0, 0); // logged out: the login screen
		host.run(300);
		assertTrue(host.top() instanceof LoginActivity);
		// Closing the login screen and then logging in through the Host stands in for a completed
		// login, so the second tap takes the logged-in path.
		host.top().finish();
		host.run(300);
		host.login(me.user);
		list.performItemClick(row, 0, 0);
		ActiviteDetailActivity detail = host.waitFor(ActiviteDetailActivity.class, 3000);
		assertNotNull(detail);
		host.run(1000);
		assertEquals("周末骑行", ((TextView) detail.findViewById(R.id.tv_activite_name)).getText().toString());
		assertEquals("进行中", ((TextView) detail.findViewById(R.id.tv_activite_status)).getText().toString());
		// The date line joins the start and end dates with a tilde after the 活动时间 label.
		assertEquals("活动时间：2026-12-19~2026-12-20", ((TextView) detail.findViewById(R.id.tv_activite_time)).getText().toString());
	}
}
