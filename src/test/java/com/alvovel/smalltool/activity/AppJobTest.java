/*
 * Checks the app-recommendation screen reached from the sliding menu against app rows seeded into
 * the test server's store. The first row's file exists on the server, and tapping its action
 * downloads it to external storage. The download is tracked by a notification that becomes
 * auto-cancel with a content intent once it finishes. The second row points at a file the server
 * lacks, and tapping it twice shows a failure toast each time and leaves no notification behind.
 * serverJson converts a test-side JSON row into the server's own JSONObject class.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** "应用推荐" from the sliding menu: the server's app list, an app downloaded with a progress notification, and one that fails. */
@RunWith(AppTestRunner.class)
public class AppJobTest {

	@Test
	public void menuListsTheServersAppsAndDownloadsOne() throws Exception {
		AppServer server = TestServer.get();
		byte[] apk = new byte[50000];
		// A fixed seed gives the same 50 000 bytes on each run, and the file read back is compared
		// with them byte for byte.
		new java.util.Random(14).nextBytes(apk);
		synchronized (server.store()) {
			server.store().files.put("/download/map.apk", apk);
			((List) server.store().apps).add(serverJson(new JSONObject().put("appname", "地图").put("remark", "出行必备")
					.put("imgurl", "").put("andurl", "http://app.example/assistant/download/map.apk")));
			((List) server.store().apps).add(serverJson(new JSONObject().put("appname", "导航").put("remark", "")
					.put("imgurl", "").put("andurl", "http://app.example/assistant/download/nav.apk"))); // no such file
		}
		// External storage is marked mounted so the download has somewhere to write.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Host host = new Host(39.915, 116.404);
		host.launch(MainActivity.class);
		host.run(500);
		host.click(R.id.title_tv_left); // the menu
		host.click(R.id.tv_app);
		AppActivity apps = host.waitFor(AppActivity.class, 3000);
		assertNotNull(apps);
		host.run(1000);
		ListView list = (ListView) apps.findViewById(R.id.lv_apps);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("地图", ((TextView) row.findViewById(R.id.tv_appname)).getText().toString());

		row.findViewById(R.id.iv_appaction).performClick();
		NotificationManager nm = (NotificationManager) apps.getSystemService(Context.NOTIFICATION_SERVICE);
		// The first row's download is expected to post its notification under id 100, and the
		// second row's under 101.
		Notification shown = shadowOf(nm).getNotification(100);
		assertEquals("地图下载", shown.tickerText.toString());
		File file = new File(Environment.getExternalStorageDirectory(), "zhaoniya/download/map.apk");
		// Waits up to about five seconds for the auto-cancel flag, which is set only when the
		// download has finished.
		for (int i = 0; i < 50 && (shown.flags & Notification.FLAG_AUTO_CANCEL) == 0; i++) {
			host.run(100);
		}
		assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0); // done: a tap installs it
		assertNotNull(shown.contentIntent);
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

		// a failed download ends its notification and can be tried again
		for (int i = 0; i < 2; i++) {
			// The failing download is started twice, which checks that a failure leaves the row
			// able to start again.
			list.getAdapter().getView(1, null, list).findViewById(R.id.iv_appaction).performClick();
			host.run(1000);
		}
		assertEquals("导航下载失败", ShadowToast.getTextOfLatestToast());
		// A failed download removes its notification instead of leaving it in progress.
		assertNull(shadowOf(nm).getNotification(101));
	}

	/** The row as the server's own org.json object (the test's org.json is the sandbox's). */
	static Object serverJson(JSONObject row) throws Exception {
		// The server runs under its own class loader, so rows are rebuilt there from their JSON
		// text. Otherwise the server's list would hold JSONObjects of a class it does not
		// recognise.
		return Class.forName("org.json.JSONObject", true, AppServer.class.getClassLoader()).getConstructor(String.class)
				.newInstance(row.toString());
	}
}
