package com.alvovel.provider;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Adds no behaviour; onChange keeps ContentObserver's default.
 */
public class TravelObServer extends ContentObserver {

	/**
	 * Creates a content observer.
	 * 
	 * @param handler
	 *            The handler to run {@link #onChange} on, or null if none.
	 */
	public TravelObServer(Handler handler) {
		super(handler);
	}

}
