package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.utils.Tool;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Push: the map binds to the push service and keeps its ids; a click on a push notification opens the app's start. */
@RunWith(AppTestRunner.class)
public class PushJobTest {

	@Test
	public void bindKeepsIdsAndNotificationClickOpensTheStart() throws Exception {
		TestServer.get();
		Host host = new Host(39.915, 116.404);
		host.launch(MainActivity.class);
		host.run(1000);
		assertTrue(Tool.readAppchannelid(host.app) != 0);
		assertTrue(Tool.readAppuserid(host.app) != 0);
		// the user clicks a notification that the push service showed
		host.app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK")
				.setPackage(host.app.getPackageName()).putExtra("notification_title", "找你呐")
				.putExtra("notification_content", "有朋友在找你"));
		assertNotNull(host.waitFor(WelcomeActivity.class, 3000));
	}
}
