package com.alvovel.xmpp;

public class Constants$Extra {
	/**
	 * Intent extra keys for passing an image list and a position.
	 */
	public static final String IMAGES = "com.image.test.IMAGES";
	public static final String IMAGE_POSITION = "com.image.test.IMAGE_POSITION";
}
