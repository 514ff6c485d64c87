package com.alvovel.xmpp;

public class Constants$Config {
	/**
	 * Compile-time constant, inlined wherever it is read; changing it means those classes must be
	 * rebuilt.
	 */
	public static final boolean DEVELOPER_MODE = false;
}
