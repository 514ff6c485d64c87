package com.alvovel.smalltool;

import server.AppServer;

/** The server replacement, started once in the test JVM (HTTP 80 and chat 5222, names mapped by src/test/hosts). */
public class TestServer {
	private static AppServer server;

	public static synchronized AppServer get() {
		if (server == null) {
			start();
		}
		return server;
	}

	public static synchronized void start() {
		try {
			server = new AppServer();
			server.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static synchronized void stop() {
		try {
			server.stop();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
