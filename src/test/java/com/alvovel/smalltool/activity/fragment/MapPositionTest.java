/*
 * Checks that moving the device's position reaches the server, a friend and the screen, and that
 * the menu's profile dialog refreshes the position. After the fix moves and a minute passes, the
 * store holds the new latitude, the friend's chat client receives a sysmsg carrying it, and the
 * address label shows it. Opening the menu, the profile dialog and its cancel button then leads to
 * a success toast.
 */
package com.alvovel.smalltool.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.TextView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.activity.MainActivity;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** My position and address kept current: on moving, and by the menu's refresh button. */
@RunWith(AppTestRunner.class)
public class MapPositionTest extends MapTestBase {

	@Test
	public void movingSendsMyPositionToTheServerAndMyFriend() throws Exception {
		Client me = Client.register("13800000501", "我", 39.915, 116.404);
		Client friend = Client.register("13800000502", "小张", 39.924, 116.404).chat();
		clients = new Client[] { friend };
		me.befriend(friend);
		online(server, friend);
		MainActivity main = start("13800000501");

		// 0.005 degrees of latitude at about 111 km a degree is some 550 m.
		moveTo(39.920, 116.404); // some 550 m north
		minutes(1);
		Store store = server.store();
		synchronized (store) {
			assertEquals("39.92", store.byPhone("13800000501").latitude);
		}
		Message told;
		// Other messages may reach the friend first, so the loop skips them until a sysmsg
		// arrives; a null from next fails the test instead of looping on.
		do {
			told = friend.next(host, 10);
			assertNotNull(told);
		} while (!"sysmsg".equals(told.getProperty("messagetype")));
		assertEquals("39.92", new JSONObject(told.getBody()).getString("latitude"));
		assertEquals("地址:北纬39.920000,东经116.404000", ((TextView) main.findViewById(R.id.loginaddress)).getText().toString());

		// the menu, my profile, "refresh position"
		host.click(R.id.title_tv_left);
		host.click(R.id.loginbtn);
		Dialog profile = ShadowDialog.getLatestDialog();
		// In this dialog, the button with the cancel id is the one that refreshes the position,
		// confirmed by the toast after a second's run.
		profile.findViewById(R.id.cancel).performClick();
		host.run(1000);
		assertEquals("刷新成功！", ShadowToast.getTextOfLatestToast());
	}
}
