/*
 * Checks the first-run upload of the phone book. Two users are registered on the test server, a
 * content provider under the contacts authority serves two fixed rows, and the app is started
 * logged in as the first user. The test finds the shown alert whose message mentions the address
 * book and accepts it. After letting the looper run, it reads the server store under its lock to
 * see that both contacts reached the user's record.
 */
package com.alvovel.smalltool.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** The first-run dialog that sends the phone book to find which contacts use the app. */
@RunWith(AppTestRunner.class)
public class MapContactsTest extends MapTestBase {

	/** The phone's contacts: one who uses the app, one who doesn't. */
	public static class Contacts extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the URI, selection and order and returns the same two rows for any query.
		 * MatrixCursor places row values by position, so the projection the app asks for must list
		 * exactly three columns, or addRow throws.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(new Object[] { "王五", "138 0000 0802", 1L });
			c.addRow(new Object[] { "赵六", "13900000000", 2L });
			return c;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void firstRunDialogSendsThePhoneBook() throws Exception {
		Client.register("13800000801", "我", 39.915, 116.404);
		Client.register("13800000802", "王五", 39.916, 116.404);
		// The provider is registered before the app starts, so the contacts authority already
		// resolves to this stub when the app queries it.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		start("13800000801");

		AlertDialog ask = null;
		// Every shown dialog is scanned and the last match is kept; dialogs whose message lacks
		// 通讯录 are skipped.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && d.isShowing() && shadowOf((AlertDialog) d).getMessage().toString().contains("通讯录")) {
				ask = (AlertDialog) d;
			}
		}
		assertNotNull(ask);
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.run(1500);
		Store store = server.store();
		synchronized (store) {
			Store.User me = store.byPhone("13800000801");
			// Both rows are stored, including the contact whose number matches no user. The first
			// stored number is the phone without the spaces it had in the provider, "138 0000
			// 0802" becoming "13800000802".
			assertEquals(2, me.contacts.size());
			assertEquals("王五", me.contacts.get(0)[0]);
			assertEquals("13800000802", me.contacts.get(0)[1]);
		}
	}
}
