/*
 * Checks what a friend's detail screen shows and where its buttons lead. A check-in with one photo
 * is put straight into the server store, so the screen's distance, place, photo grid and heading
 * come from it. The call, chat and footprint buttons are then pressed in turn. A second check-in
 * with one real and one empty image entry is added and the screen reopened: the newest check-in is
 * shown, and the entry without a file adds no photo.
 */
package com.alvovel.smalltool.activity;

import static com.alvovel.smalltool.activity.FriendSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.Store;

/** A friend's card: distance, address, the last check-in's photos; call, chat, footprints. */
@RunWith(AppTestRunner.class)
public class FriendDetailJobTest {

	@Test
	public void friendCardShowsWhereTheFriendIsAndOpensCallChatAndFootprints() throws Exception {
		Store store = TestServer.get().store();
		Client me = Client.register("13800006001", "我", 39.915, 116.404);
		Client friend = Client.register("13800006002", "大刘", 39.916, 116.405);
		friend.befriend(me);
		// The Foot is built and added under the store's lock because the server's threads read
		// foots while the app runs.
		synchronized (store) {
			Store.Foot foot = new Store.Foot();
			foot.dataid = 9001;
			foot.userid = friend.user.getInt("userid");
			foot.content = "到此一游";
			foot.adddate = "2026-12-16 10:00:00";
			foot.place = "北京";
			foot.latitude = "39.916";
			foot.longitude = "116.405";
			// Each image entry is a pair: the small picture path first, the large one second.
			foot.imgs.add(new String[] { "/resources/img/sign/little/9001_s.jpg", "/resources/img/sign/large/9001.jpg" });
			store.foots.add(foot);
		}
		Host host = start(me);
		FriendListActivity list = friendList(host);
		host.click(R.id.tv_friend_refresh);
		host.run(1500);
		((ListView) list.findViewById(R.id.list_dator_working)).performItemClick(null, 0, 0);
		FriendDetailActivity detail = host.waitFor(FriendDetailActivity.class, 2000);
		host.run(1500);
		assertEquals("距离 140m", ((TextView) detail.findViewById(R.id.tv_distance)).getText().toString());
		assertEquals("北京", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
		GridView photos = (GridView) detail.findViewById(R.id.gv_photo);
		assertEquals(View.VISIBLE, photos.getVisibility());
		assertEquals(1, photos.getAdapter().getCount());
		// The heading is only the date part of the check-in's adddate, followed by a space, with
		// the time dropped.
		assertEquals("2026-12-16 ", ((TextView) detail.findViewById(R.id.tv_head)).getText().toString());

		detail.findViewById(R.id.ll_friend_phone).performClick();
		// The phone row opens no screen in the host's stack; it starts a dial intent, read here
		// from Robolectric's record of started activities, with the friend's number as a tel: URI.
		Intent dial = shadowOf(host.app).peekNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800006002", dial.getDataString());
		host.run(100);
		host.click(R.id.ll_friend_talk);
		assertTrue(host.top() instanceof ChatActivity);
		host.top().finish();
		host.run(300);
		host.click(R.id.rl_foot);
		assertTrue(host.top() instanceof FootprintActivity);

		// the friend checks in again: one photo, and an image entry that has no file
		synchronized (store) {
			Store.Foot foot = new Store.Foot();
			foot.dataid = 9002;
			foot.userid = friend.user.getInt("userid");
			foot.content = "又来了";
			foot.adddate = "2026-12-17 09:00:00";
			foot.place = "北京";
			foot.latitude = "39.916";
			foot.longitude = "116.405";
			foot.imgs.add(new String[] { "/resources/img/sign/little/9002_s.jpg", "/resources/img/sign/large/9002.jpg" });
			foot.imgs.add(new String[] { "", "" });
			store.foots.add(foot);
		}
		// Both the footprint screen and the old detail screen are closed, so the next item click
		// opens a fresh detail screen that fetches the new check-in.
		host.top().finish();
		detail.finish();
		host.run(300);
		((ListView) list.findViewById(R.id.list_dator_working)).performItemClick(null, 0, 0);
		detail = host.waitFor(FriendDetailActivity.class, 2000);
		host.run(1500);
		photos = (GridView) detail.findViewById(R.id.gv_photo);
		assertEquals(View.VISIBLE, photos.getVisibility());
		// The count stays at 1 because the entry with empty paths adds no photo; only the second
		// check-in's real picture is shown.
		assertEquals(1, photos.getAdapter().getCount());
		// The heading now follows the newer check-in.
		assertEquals("2026-12-17 ", ((TextView) detail.findViewById(R.id.tv_head)).getText().toString());
		host.stopServices();
	}
}
