package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.alvovel.smalltool.AppTestRunner;

import server.AppServer;

/** The start: a fresh install with a location fix, from the launcher through the guide to the map. */
@RunWith(AppTestRunner.class)
public class StartTest {

	@Test
	public void freshInstallGoesThroughTheGuideToTheMap() {
		AppServer server = TestServer.get();
		server.calls.clear();
		Host host = new Host(39.915, 116.404);
		host.launch(WelcomeActivity.class);
		host.run(5000); // the splash, the fix, the version check
		ViewPager guide = (ViewPager) host.top().findViewById(R.id.viewpager);
		for (int page = 1; page < 4; page++) {
			guide.setCurrentItem(page);
			host.run(100);
		}
		host.click(R.id.guide_btn);
		MainActivity main = host.waitFor(MainActivity.class, 5000);
		assertNotNull(main);
		assertTrue(((RadioButton) main.findViewById(R.id.map_rb)).isChecked());
		assertTrue(server.calls.contains("client/init"));
		assertTrue(server.calls.contains("client/findclientversion"));
	}
}
