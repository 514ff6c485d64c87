/*
 * Plays each kind of alert a friend can send over chat and checks what the logged-in user sees.
 * The alert helper builds the friend's JSON body, sends it as a chat message and waits for a new
 * dialog. The test then presses the dialog's buttons and checks the alarm player, the screen that
 * opens and the voice list on MainActivity. The alerts share one MainActivity and one chat
 * session, in this order: an SOS accepted, an SOS declined, a visit, a shared footprint, and a
 * gather with a voice. The text helpers read a TextView's text from a dialog or an activity by id.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/** A friend's SOS, visit, shared footprint and gather alerts: the alarm, the dialog, and going there. */
@RunWith(AppTestRunner.class)
public class AlertJobTest {

	@Test
	public void alertsShowAndLeadThere() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001331", "我", 39.915, 116.404);
		Client friend = Client.register("13800001332", "朋友", 39.925, 116.414).chat();
		me.befriend(friend);
		Host host = new Host(39.915, 116.404);
		Jobs.login(host, me);
		MainActivity main = (MainActivity) host.launch(MainActivity.class);
		// The alerts come over chat, so nothing is sent until my connection is online.
		Jobs.waitOnline(host, server, me);
		host.run(1000);

		Dialog dialog = alert(host, friend, me, "sos", null);
		assertTrue(main.mp.isPlaying()); // the alarm
		assertEquals(R.raw.emergency, shadowOf(main.mp).getSourceResId());
		assertEquals("朋友", text(dialog, R.id.openperson_tv));
		// The friend is 0.01 degree north and east of me, about 1.11 km and 0.85 km, so about 1.40
		// km apart. Only the format, with its leading 1 and two decimals, is checked.
		assertTrue(text(dialog, R.id.distance).matches("1\\.\\d\\dkm"));
		dialog.findViewById(R.id.submit_tv).performClick();
		assertFalse(main.mp.isPlaying());
		RouteActivity route = host.waitFor(RouteActivity.class, 2000);
		assertEquals("朋友", text(route, R.id.titlenametxt));
		// Going back to the map before the next alert keeps MainActivity on top, where the
		// following dialogs are shown.
		host.click(R.id.btn_back);
		dialog = alert(host, friend, me, "sos", null);
		dialog.findViewById(R.id.cancel_tv).performClick(); // not going: the alarm stops
		assertFalse(main.mp.isPlaying());
		assertFalse(dialog.isShowing());
		assertTrue(host.top() instanceof MainActivity);

		dialog = alert(host, friend, me, "toFriend", null);
		assertEquals("您的好友[朋友]即将来拜访您", text(dialog, R.id.tv_dialog_title));
		dialog.findViewById(R.id.eva_tv).performClick();
		host.run(300);
		assertTrue(host.top() instanceof MainActivity);

		dialog = alert(host, friend, me, "shareFriend", null);
		assertEquals("您的好友[朋友]向您分享了一个足迹", text(dialog, R.id.tv_dialog_title));
		dialog.findViewById(R.id.eva_tv).performClick();
		FootprintActivity foot = host.waitFor(FootprintActivity.class, 2000);
		assertEquals(friend.user.getString("userid"), foot.getIntent().getStringExtra("userid"));
		foot.finish();
		host.run(300);

		// The gather alert carries a voice string. The dialog is expected to show its play
		// control, and MainActivity is expected to hold it in voiceList until the alert is
		// accepted.
		dialog = alert(host, friend, me, "comeFriend", "SUQzAwAAAAAAAA==");
		assertEquals("您的好友[朋友]召集大家集合了", text(dialog, R.id.tv_dialog_title));
		assertEquals("集合地点:北京西城", text(dialog, R.id.information));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.canel_tv).getVisibility()); // the voice to play
		assertEquals(1, main.voiceList.size());
		dialog.findViewById(R.id.eva_tv).performClick();
		assertEquals(0, main.voiceList.size());
		route = host.waitFor(RouteActivity.class, 2000);
		assertEquals("朋友", text(route, R.id.titlenametxt));
		host.click(R.id.btn_back);

		// the menu's "map" item brings the map tab back
		host.click(R.id.call_rb);
		// Switches to another tab first, so that the broadcast has a visible effect when it brings
		// the map tab back.
		host.app.sendBroadcast(new Intent("DO_ACTION_OPEN_MAP"));
		host.run(300);
		assertTrue(((RadioButton) main.findViewById(R.id.map_rb)).isChecked());
		friend.close();
		host.stopServices();
	}

	/** The friend sends an alert of the type, as the app's service sends one; returns the dialog it brings. */
	static Dialog alert(Host host, Client friend, Client me, String type, String voice) throws Exception {
		// Remembers the latest dialog so the wait below can tell a new one from it. If no new
		// dialog appears within 50 rounds of 100 ms, the old one is returned and the caller's
		// checks fail on it.
		Dialog before = ShadowDialog.getLatestDialog();
		// The body carries the friend's id, phone, name and position plus the alert type. The
		// position gives the distance shown, and the place is shown as the gather point.
		JSONObject json = new JSONObject().put("userid", friend.user.getString("userid"))
				.put("phone", friend.user.getString("phone")).put("username", "朋友").put("latitude", "39.925")
				.put("longitude", "116.414").put("imgmaxurl", "").put("imgsmallurl", "").put("text", "快来")
				.put("type", type).put("place", "北京西城");
		if (voice != null) {
			json.put("voice", voice);
		}
		// The extra arguments are property name and value pairs. messagetype sos routes the
		// message to the alert path, and the body's type selects which dialog appears.
		friend.send(me.jid(), json.toString(), "messagetype", "sos", "uid", friend.user.getString("phone"),
				"tousername", "朋友");
		for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == before; i++) {
			host.run(100);
		}
		return ShadowDialog.getLatestDialog();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
