/*
 * Logs a user in, stores the server's share text as the login screen would, then taps the menu's
 * tell item on MainActivity. The chooser started from that activity must wrap an intent whose text
 * is exactly the user's sharetext.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.utils.Tool;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Recommend the app from the menu: the server's share text goes to other apps. */
@RunWith(AppTestRunner.class)
public class RecommendJobTest {

	@Test
	public void menuSharesTheServersText() throws Exception {
		TestServer.get();
		Client me = Client.register("13800001261", "我", 39.915, 116.404);
		Host host = new Host(39.915, 116.404);
		host.login(me.user);
		Tool.saveSharetext(host.app, me.user.getString("sharetext")); // kept at login, as the login screen does
		host.launch(MainActivity.class);
		host.run(2000);
		host.top().findViewById(R.id.tv_tell).performClick();
		// The chooser is read from the top activity's shadow, since that activity starts it.
		Intent chooser = shadowOf(host.top()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(me.user.getString("sharetext"), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}
}
