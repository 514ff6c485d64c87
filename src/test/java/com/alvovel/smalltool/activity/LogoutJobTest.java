/*
 * Logs a user in through the host, waits until the server sees its chat connection, then logs out
 * from the sliding menu and checks each effect. The updatetoken post first gives the server a
 * token and push ids, so an empty token afterwards shows it was cleared. Presence is polled in
 * both directions with bounded loops of 100 ms runs. Preferences, the stopped NotificationService
 * and the checked map tab are read from the app after the logout.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.xmpp.NotificationService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.AppServer;

/** Log out from the sliding menu: the server told, the settings cleared, the chat service stopped, the map tab shown. */
@RunWith(AppTestRunner.class)
public class LogoutJobTest {

	@Test
	public void logOutFromTheMenu() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800000821", "小赵", 39.915, 116.404);
		String jid = me.user.getString("jid");
		// Token t1 is set before the logout, so an empty token later can only come from the
		// logout's own updatetoken call.
		Client.post("client/updatetoken", new JSONObject().put("userid", me.user.getInt("userid")).put("token", "t1")
				.put("jid", jid).put("appchannelid", 1).put("appuserid", 2));
		Host host = new Host(39.915, 116.404);
		// The user is logged in through the host before the launch, so no login screen is used.
		host.login(me.user);
		MainActivity main = (MainActivity) host.launch(MainActivity.class);
		// Up to 100 runs of 100 ms, about ten seconds of scheduler time, stopping as soon as the
		// server sees the jid online.
		for (int i = 0; i < 100 && !server.isOnline(jid); i++) {
			host.run(100);
		}
		assertTrue(server.isOnline(jid));
		main.toggle(); // the sliding menu
		host.run(300);
		// textsysexit sits in the menu that toggle opens, hence the 300 ms run before the click.
		host.click(R.id.textsysexit);
		host.run(1000);
		synchronized (server.store()) {
			assertEquals("", server.store().byPhone("13800000821").token);
		}
		assertTrue(server.calls.contains("client/updatetoken"));
		SharedPreferences prefs = host.app.getSharedPreferences("client_preferences", 0);
		assertEquals("XMPP_EXIT", prefs.getString("XMPP_IS_LOGIN", ""));
		// The user id key is removed, not set to zero: contains must be false.
		assertFalse(prefs.contains("XMPP_USERID"));
		Intent stopped = shadowOf(host.app).getNextStoppedService();
		assertNotNull(stopped);
		assertEquals(NotificationService.class.getName(), stopped.getComponent().getClassName());
		// The server sees the closed connection only after the service stops, so going offline is
		// polled up to 50 runs of 100 ms.
		for (int i = 0; i < 50 && server.isOnline(jid); i++) {
			host.run(100);
		}
		assertFalse(server.isOnline(jid));
		// After the logout the radio group has the map tab checked.
		assertEquals(R.id.map_rb, ((RadioGroup) main.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
	}
}
