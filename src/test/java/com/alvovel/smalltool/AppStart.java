package com.alvovel.smalltool;

import com.alvovel.smalltool.activity.WelcomeActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import com.alvovel.smalltool.AppTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.AppServer;

/**
 * The start: runs the server replacement, then the app in its host (Robolectric) from the launcher.
 * Arguments: the device's latitude and longitude, and how many seconds to run (60 by default).
 * Each screen's class is printed and the screen saved under target/screens/.
 */
public class AppStart {

	public static void main(String[] args) throws Exception {
		System.setProperty("appstart.args", String.join(" ", args));
		AppServer server = new AppServer();
		server.start();
		Result result = new JUnitCore().run(Run.class);
		for (Failure f : result.getFailures()) {
			System.out.println(f.getTrace());
		}
		server.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(AppTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Run {
		@Test
		public void app() {
			String[] args = System.getProperty("appstart.args").split(" ");
			Host host = new Host(Double.parseDouble(args[0]), Double.parseDouble(args[1]));
			host.screens = new File("target/screens");
			host.launch(WelcomeActivity.class);
			host.run(1000L * (args.length > 2 ? Integer.parseInt(args[2]) : 60));
			host.shot(host.top());
		}
	}
}
