/*
 * Tests the user's own footprint timeline on the main screen's footprints tab, working on
 * footprints seeded into the test server's store. The footprints helper adds n footprints for a
 * user and gives the newest a photo in two sizes, both stored as JPEG bytes on the server. The
 * timeline, content and footer helpers read the list's rows, and pull drags the list down to
 * refresh it. The test checks the first load, a refresh that brings in a footprint added
 * afterwards, the text passed to a share chooser, and the photo grid opening the large picture.
 * FootprintPagingTest reuses these helpers.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.activity.fragment.FootprintFragment;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.Store;

/** My footprints: the timeline from the footprints tab, pull-to-refresh, sharing a check-in's text, its photos. */
@RunWith(AppTestRunner.class)
public class FootprintJobTest {

	/** Gives a user footprints 1..n (dataids base+1..base+n, the newest last); the newest has a photo. */
	static void footprints(Client c, int base, int n) throws Exception {
		// A small solid-colour bitmap encoded as JPEG gives the photo real image bytes that the
		// photo screen can decode.
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		Store store = TestServer.get().store();
		synchronized (store) {
			for (int i = 1; i <= n; i++) {
				// Footprints are appended in dataid order, so the one added last, base + n, is the
				// newest.
				store.foots.add(foot(c.user.getInt("userid"), base + i, "足迹" + i));
			}
			Store.Foot newest = store.foots.get(store.foots.size() - 1);
			// The pair is the small picture's path then the large one's, and both paths include
			// the base so different tests do not share files.
			newest.imgs.add(new String[] { "/resources/img/sign/little/f" + base + "_s.jpg", "/resources/img/sign/large/f" + base + ".jpg" });
			store.files.put(newest.imgs.get(0)[0], jpeg.toByteArray());
			store.files.put(newest.imgs.get(0)[1], jpeg.toByteArray());
		}
	}

	static Store.Foot foot(int userid, int dataid, String content) {
		Store.Foot f = new Store.Foot();
		f.userid = userid;
		f.dataid = dataid;
		f.content = content;
		// The minute is 10 + dataid % 50. For dataid 91003 that is 3, giving 10:13:00, so a later
		// dataid gets a later time unless the remainder wraps around.
		f.adddate = "2026-12-01 10:" + (10 + dataid % 50) + ":00";
		f.place = "北京";
		// The latitude varies with the last two digits of the dataid. For 91003 it is 39.9 + 3 /
		// 1000, that is 39.903.
		f.latitude = String.valueOf(39.9 + (dataid % 100) / 1000.0);
		f.longitude = "116.4";
		return f;
	}

	static ListView timeline(Host host) {
		return (ListView) host.top().findViewById(R.id.mListView);
	}

	static String content(ListView list, int row) {
		// The list is shown newest first. Adapter position 0 is the header, so row 0 here is the
		// check-in row and row 1 is the newest footprint.
		return ((android.widget.TextView) list.getAdapter().getView(row + 1, null, list).findViewById(R.id.tv_content)).getText().toString();
	}

	static View footer(ListView list) {
		ListAdapter a = list.getAdapter();
		// The last adapter position is the footer, and its first child is the load-more control
		// whose visibility the paging test checks.
		return ((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0);
	}

	static void pull(ListView list) {
		// Touches down at y 10, drags to y 600 and lifts, a 590 pixel pull that is expected to
		// trigger the list's refresh.
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 600, 0));
	}

	@Test
	public void myTimelinePullsToRefreshAndShowsPhotos() throws Exception {
		TestServer.get();
		Client me = Client.register("13800001221", "我", 39.915, 116.404);
		footprints(me, 91000, 3);
		// a finger on the screen: touch mode (androidx.test's registry is on the run's class path only)
		((android.app.Instrumentation) Class.forName("androidx.test.platform.app.InstrumentationRegistry")
				.getMethod("getInstrumentation").invoke(null)).setInTouchMode(true);
		Host host = new Host(39.915, 116.404);
		host.login(me.user);
		host.launch(MainActivity.class);
		host.run(2000);
		host.click(R.id.foot_rb);
		host.run(1500);
		ListView list = timeline(host);
		// Three footprints fit on one page, so the count is the header, the check-in row, three
		// footprint rows and the footer.
		assertEquals(1 + 3 + 2, list.getAdapter().getCount()); // header, check-in row, three, footer
		// Row 1 is the newest of the three, so its text is 足迹3.
		assertEquals("足迹3", content(list, 1));

		Store store = TestServer.get().store();
		synchronized (store) {
			// A footprint added on the server after the first load must show up only through the
			// pull refresh.
			store.foots.add(foot(me.user.getInt("userid"), 91004, "足迹4"));
		}
		pull(list);
		host.run(1500);
		assertEquals("足迹4", content(list, 1));

		// sharing a check-in's text: what the row's control asks for in my list (what 0; the adapter hides that
		// control in this list, as the code has it)
		FootprintFragment fragment = (FootprintFragment) ((MainActivity) host.top()).getSupportFragmentManager().findFragmentByTag("foot");
		// The share is triggered on the fragment directly because the adapter hides this control
		// in my own list. The arguments mean share the text of row 1, the newest footprint.
		fragment.onControlClick(0, 1, 0);
		Intent chooser = shadowOf(host.top()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("足迹4", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		// the photos of a check-in: the grid in its row opens them large
		GridView grid = (GridView) list.getAdapter().getView(3, null, list).findViewById(R.id.gv_foot);
		assertEquals(View.VISIBLE, grid.getVisibility());
		grid.performItemClick(grid, 0, 0);
		PhotoActivity photo = host.waitFor(PhotoActivity.class, 2000);
		assertNotNull(photo);
		host.run(1500);
		ViewPager pager = (ViewPager) photo.findViewById(R.id.viewpager);
		// A footprint with one photo opens a pager with a single page, and its image must have
		// loaded.
		assertEquals(1, pager.getAdapter().getCount());
		ImageView image = (ImageView) photo.findViewById(R.id.imageView);
		assertNotNull(image.getDrawable());
	}
}
