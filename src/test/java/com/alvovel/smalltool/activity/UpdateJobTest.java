/*
 * Starts the app through the welcome screen with the server offering version 9.9 and checks the
 * update dialog it shows. For an optional update, the dialog can be cancelled; confirming it
 * downloads the package and posts a notification whose intent opens the downloaded file for
 * install, and the bytes must match the server's file. For a forced update the dialog cannot be
 * cancelled, and refusing it must leave no activity on the host's stack.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.AppServer;

/** The update check at the start: an optional update downloaded and offered for install; a forced one refused ends the app. */
@RunWith(AppTestRunner.class)
public class UpdateJobTest {

	/**
	 * A temporary file holds the given text as UTF-8, so each test's package has known bytes to
	 * compare against.
	 */
	static File apk(String text) throws Exception {
		File f = File.createTempFile("zhaoniya", ".apk");
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	/** The update dialog the start shows. */
	static Dialog startDialog(Host host) {
		host.launch(WelcomeActivity.class);
		host.run(5000); // the splash, the fix, the version check
		// Whatever dialog was shown last after the start has run is taken as the update dialog.
		return ShadowDialog.getLatestDialog();
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void optionalUpdateIsDownloaded() throws Exception {
		AppServer server = TestServer.get();
		File apk = apk("新版本的安装包");
		// The last argument marks whether the update is forced; false leaves it optional.
		server.store().setLatestVersion("9.9", apk, false);
		Host host = new Host(39.915, 116.404);
		// External storage is reported as mounted so that the download has somewhere to write.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's SD card
		Dialog d = startDialog(host);
		assertEquals("系统更新", text(d, R.id.custom_dialog_title));
		assertEquals("发现新版本V9.9", text(d, R.id.custom_dialog_content));
		assertTrue(shadowOf(d).isCancelable());
		d.findViewById(R.id.custom_dialog_txtbtn_comfirm).performClick();
		NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = null;
		// Polls every 100 ms for up to 50 rounds, about 5 s, until notification 1000 has an intent
		// to open.
		for (int i = 0; i < 50 && (n == null || n.contentIntent == null); i++) {
			host.run(100);
			n = shadowOf(nm).getNotification(1000);
		}
		// The pending intent's saved intent is the install request that tapping the notification
		// would send.
		Intent install = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File got = new File(Uri.parse(install.getDataString()).getPath());
		// The downloaded file keeps the server file's name and must have identical bytes.
		assertEquals(apk.getName(), got.getName());
		assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(got.toPath()));
	}

	@Test
	public void forcedUpdateRefusedEndsTheApp() throws Exception {
		AppServer server = TestServer.get();
		server.store().setLatestVersion("9.9", apk("强制更新"), true);
		Host host = new Host(39.915, 116.404);
		Dialog d = startDialog(host);
		assertEquals("发现新版本V9.9", text(d, R.id.custom_dialog_content));
		// A forced update's dialog cannot be dismissed by cancelling.
		assertFalse(shadowOf(d).isCancelable());
		d.findViewById(R.id.custom_dialog_txtbtn_cancel).performClick();
		host.run(500);
		// An empty stack means that refusing finished every activity.
		assertTrue(host.stack.isEmpty());
	}
}
