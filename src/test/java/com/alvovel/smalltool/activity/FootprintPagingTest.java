/*
 * Checks that footprints are paged by lastid on the footprints tab. A user with 12 seeded
 * footprints sees the first 10, newest first, and the footer stays visible to load more. Clicking
 * the footer must bring exactly the two oldest, after the last one shown, and then hide the
 * footer.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import static com.alvovel.smalltool.activity.FootprintJobTest.content;
import static com.alvovel.smalltool.activity.FootprintJobTest.footer;
import static com.alvovel.smalltool.activity.FootprintJobTest.footprints;
import static com.alvovel.smalltool.activity.FootprintJobTest.timeline;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The rule of paging: the second page of footprints follows the lastid of the last one shown. */
@RunWith(AppTestRunner.class)
public class FootprintPagingTest {

	@Test
	public void secondPageFollowsLastid() throws Exception {
		TestServer.get();
		Client me = Client.register("13800001222", "我", 39.915, 116.404);
		// Twelve footprints is more than one page. 足迹12 to 足迹3 fill the first page, and 足迹2 and
		// 足迹1 remain.
		footprints(me, 92000, 12);
		Host host = new Host(39.915, 116.404);
		host.login(me.user);
		host.launch(MainActivity.class);
		host.run(2000);
		host.click(R.id.foot_rb);
		host.run(1500);
		ListView list = timeline(host);
		// The count is the header, the check-in row, ten footprints and the footer, so a full page
		// has ten rows.
		assertEquals(1 + 10 + 2, list.getAdapter().getCount());
		// Row 10 is the tenth and oldest shown, 足迹3, whose id is the lastid the next page follows.
		assertEquals("足迹3", content(list, 10));
		assertEquals(View.VISIBLE, footer(list).getVisibility());
		footer(list).performClick();
		host.run(1500);
		// Both remaining footprints follow in order with none repeated, which gives 12 footprint
		// rows.
		assertEquals(1 + 12 + 2, list.getAdapter().getCount());
		assertEquals("足迹2", content(list, 11));
		assertEquals("足迹1", content(list, 12));
		// The footer hides once a page returns fewer footprints than a full page, here two.
		assertEquals(View.GONE, footer(list).getVisibility());
	}
}
