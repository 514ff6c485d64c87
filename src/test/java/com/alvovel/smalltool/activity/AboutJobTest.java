/*
 * Walks from the main screen through the sliding menu to the about screen. It checks the version
 * label and the web view's address, then fetches that address from the in-JVM server directly. It
 * then drives the loading dialog closed and goes back.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** "关于我们" from the sliding menu: the version and the server's about page in a web view. */
@RunWith(AppTestRunner.class)
public class AboutJobTest {

	@Test
	public void menuOpensTheAboutPageOfTheServer() throws Exception {
		// The shared server must be up before any screen starts requesting.
		TestServer.get();
		// The coordinates become the device's location fix for both providers.
		Host host = new Host(39.915, 116.404);
		host.launch(MainActivity.class);
		host.run(500);
		host.click(R.id.title_tv_left); // the menu
		host.click(R.id.tv_about);
		AboutActivity about = host.waitFor(AboutActivity.class, 3000);
		assertNotNull(about);
		assertTrue(((TextView) about.findViewById(R.id.about_version_code)).getText().toString().startsWith("版本号：V"));
		WebView web = (WebView) about.findViewById(R.id.webview);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals("http://app.example/assistant/client/toabout", url);
		// The page is fetched separately because the web view in this environment only records the
		// URL and loads nothing.
		HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, page.getResponseCode());
		assertTrue(new String(page.getInputStream().readAllBytes(), "UTF-8").contains("<title>关于我们</title>"));

		// the page is loaded: the loading dialog closes; back returns to the main screen
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// Reporting progress 100 stands in for a page load finishing, which is what the activity's
		// chrome client waits for.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertFalse(loading.isShowing());
		// click runs the host for 200 ms, so the finished about screen is popped and the main
		// screen resumed before the check.
		host.click(R.id.btn_back);
		assertTrue(host.top() instanceof MainActivity);
	}
}
