package com.alvovel.smalltool.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.activity.FriendAddActivity;
import com.alvovel.smalltool.activity.MainActivity;
import com.baidu.mapapi.map.OverlayItem;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import server.Store;

/** Me and my friends on the map and in the strip, the satellite toggle and the menu button. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapFriendsTest extends MapTestBase {

	@Test
	public void friendsOnTheMapNearFirstThenByDistance() throws Exception {
		Client me = Client.register("13800000301", "我", 39.915, 116.404);
		Client far = Client.register("13800000302", "远", 39.933, 116.404).chat();
		Client near = Client.register("13800000303", "近", 39.924, 116.404).chat();
		Client off = Client.register("13800000304", "离线", 39.917, 116.404);
		clients = new Client[] { far, near };
		me.befriend(far);
		me.befriend(near);
		me.befriend(off);
		// the near friend's avatar: a red square, served by the server
		Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		red.compress(Bitmap.CompressFormat.PNG, 100, png);
		Store store = server.store();
		synchronized (store) {
			store.files.put("/resources/img/userface/little/near_s.jpg", png.toByteArray());
			store.byPhone("13800000303").imgsmallurl = "/resources/img/userface/little/near_s.jpg";
		}
		online(server, far);
		online(server, near);
		MainActivity main = start("13800000301");

		// the strip: me, the friends online by distance, then those not near, then "+"
		String[] names = { "我", "近", "远", "离线", null };
		assertEquals(names.length, strip().getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((Conversation) strip().getAdapter().getItem(i)).getUsername());
		}
		assertEquals(View.GONE, strip().getChildAt(2).findViewById(R.id.ii_nearIcon).getVisibility());
		assertEquals(View.VISIBLE, strip().getChildAt(3).findViewById(R.id.ii_nearIcon).getVisibility());
		// a marker per friend: the avatar once loaded, grey for the friend who is not near
		for (int i = 0; i < 50 && !(Color.red(markerCentre(0)) > 200 && Color.green(markerCentre(0)) < 50); i++) {
			host.run(100);
		}
		assertEquals(3, friendsOverlay().size());
		assertEquals("13800000303", ((OverlayItem) friendsOverlay().getAllItem().get(0)).getTitle());
		assertTrue(Color.red(markerCentre(0)) > 200 && Color.green(markerCentre(0)) < 50);
		assertFalse(grey(markerCentre(1)));
		assertTrue(grey(markerCentre(2)));

		// "me" in the strip: the map centres on my position and shows my address there
		strip().performItemClick(null, 0, 0);
		host.run(200);
		View mine = map().findViewWithTag("mypopView");
		assertEquals("我的位置:北纬39.915000,东经116.404000", ((TextView) mine.findViewById(R.id.myself_mapview)).getText().toString());
		assertEquals(map().getWidth() / 2, mine.getLeft() + mine.getWidth() / 2, 1);
		assertEquals(map().getHeight() / 2, mine.getBottom(), 1);
		// "+" once logged in: adding a friend
		strip().performItemClick(null, 4, 4);
		host.run(300);
		assertTrue(host.top() instanceof FriendAddActivity);
		host.top().finish();
		host.run(300);

		// the satellite toggle and the menu button
		host.click(R.id.map_broadcast);
		assertEquals(R.drawable.map_button_switch_01, shadowOf(main.findViewById(R.id.map_broadcast).getBackground()).getCreatedFromResId());
		host.click(R.id.map_broadcast);
		assertEquals(R.drawable.map_button_switch_02, shadowOf(main.findViewById(R.id.map_broadcast).getBackground()).getCreatedFromResId());
		host.click(R.id.title_tv_left);
		assertTrue(main.getSlidingMenu().isMenuShowing());
	}
}
