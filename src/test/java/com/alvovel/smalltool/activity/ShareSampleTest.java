package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.UserHandle;

import com.alvovel.share.ActionBarShareActionProviderActivity;
import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** ActionBarShareActionProviderActivity from MainHomeActivity's share button: the robot picture put up for sharing. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShareSampleTest.ShadowPackageMonitor.class)
public class ShareSampleTest {

	/** The host's package monitor: Robolectric's package manager takes no monitor callbacks, and none comes here. */
	@Implements(className = "com.android.internal.content.PackageMonitor", isInAndroidSdk = false)
	public static class ShadowPackageMonitor {
		@Implementation
		protected void register(Context context, UserHandle user, Handler handler) {
		}
	}

	@Test
	public void shareButtonOffersTheRobotPicture() throws Exception {
		TestServer.get();
		Host host = new Host(39.915, 116.404);
		host.open(new Intent(host.app, MainHomeActivity.class));
		host.click(R.id.txtshare);
		ActionBarShareActionProviderActivity share = host.waitFor(ActionBarShareActionProviderActivity.class, 3000);
		assertNotNull(share);
		byte[] robot = share.getResources().openRawResource(R.raw.robot).readAllBytes();
		assertArrayEquals(robot, Files.readAllBytes(share.getFileStreamPath("shared.png").toPath()));
		assertTrue(share.getActionBar().isShowing()); // with its two share menu items, built as the screen showed
		// The share providers keep their intent in the history file's model; the app chosen reads the picture by it.
		Object model = ReflectionHelpers.callStaticMethod(Class.forName("android.widget.ActivityChooserModel"), "get",
				ClassParameter.from(Context.class, share), ClassParameter.from(String.class, "share_history.xml"));
		Intent sent = ReflectionHelpers.callInstanceMethod(model, "getIntent");
		Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		assertArrayEquals(robot, share.getContentResolver().openInputStream(stream).readAllBytes());
	}
}
