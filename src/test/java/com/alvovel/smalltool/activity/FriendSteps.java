/*
 * Static helpers that the friend job tests call in sequence. start logs a user in and waits until
 * the chat server reports them online, and friendList opens the friends screen. request, pending
 * and friends act on or read the test server's store, while local, dialog and notice read back
 * what the app saved or showed. Every read of the store here holds the store's lock, since the
 * server's threads share it. contacts installs a fake phone book that answers the app's
 * phone-number queries.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.dao.impl.SessionDaoImpl;

import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** Steps the friends' job tests share: the second users' requests, the logged-in start, what the app and the server keep. */
class FriendSteps {

	/** The phone book: name, number pairs. */
	public static class Contacts extends ContentProvider {
		/**
		 * A flat list of name and number pairs, shared by every Contacts instance; each call to
		 * contacts replaces it.
		 */
		static String[] rows = {};

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// MatrixCursor needs each row's length to match the projection. Each row here has
			// three values, so the caller must ask for exactly three columns.
			MatrixCursor c = new MatrixCursor(projection);
			for (int i = 0; i < rows.length; i += 2) {
				// Each row is name, number and the pair's start index as its id. For example,
				// contacts("A","1","B","2") yields (A,1,0) and (B,2,2). A list of odd length
				// throws on the last rows[i + 1].
				c.addRow(new Object[] { rows[i], rows[i + 1], i });
			}
			return c;
		}

		public String getType(Uri uri) {
			// The other provider operations do nothing; only query serves data.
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

	static void contacts(String... rows) {
		Contacts.rows = rows;
		// The provider is registered under the authority of Phone.CONTENT_URI, so resolver queries
		// for phone numbers reach it.
		ShadowContentResolver.registerProviderInternal(Phone.CONTENT_URI.getAuthority(), new Contacts());
	}

	/** A friend request from a to b, as the app's add request sends it. */
	static JSONObject request(Client a, Client b) throws Exception {
		// Returns the server's JSON reply to the add request.
		return Client.post("client/adddelfriend", new JSONObject().put("userid", a.user.getString("userid"))
				.put("objectid", b.user.getString("userid")).put("opt", 1));
	}


	/**
	 * The server's pending request from a to b, read under the store's lock.
	 */
	static Store.Request pending(Client a, Client b) throws Exception {
		Store store = TestServer.get().store();
		synchronized (store) {
			return store.pending(a.user.getInt("userid"), b.user.getInt("userid"));
		}
	}

	/**
	 * Whether the server store links a and b as friends.
	 */
	static boolean friends(Client a, Client b) throws Exception {
		Store store = TestServer.get().store();
		synchronized (store) {
			return store.friends(a.user.getInt("userid"), b.user.getInt("userid"));
		}
	}

	/** The logged-in user's main screen, with its chat service online. */
	static Host start(Client me) throws Exception {
		Host host = new Host(39.915, 116.404);
		host.login(me.user);
		host.launch(MainActivity.class);
		// Polls in 100 ms steps for at most 100 rounds, about 10 s of run time, then fails the
		// test if the user is still offline.
		for (int i = 0; i < 100 && !TestServer.get().isOnline(me.user.getString("jid")); i++) {
			host.run(100);
		}
		assertTrue(TestServer.get().isOnline(me.user.getString("jid")));
		return host;
	}

	/** Menu 好友. */
	static FriendListActivity friendList(Host host) {
		host.click(R.id.tv_friend);
		// Waits up to 3000 ms for the friends screen to come on top.
		return host.waitFor(FriendListActivity.class, 3000);
	}

	/** The friend the app keeps for this user, or null. */
	static Conversation local(Host host, Client me, Client friend) throws Exception {
		// Loads every conversation saved for my phone and returns the first one whose phone equals
		// the friend's.
		for (Object o : new SessionDaoImpl(host.app).query(me.user.getString("phone"))) {
			if (((Conversation) o).getPhone().equals(friend.user.getString("phone"))) {
				return (Conversation) o;
			}
		}
		return null;
	}


	/** The last dialog shown of this class. */
	static <T extends Dialog> T dialog(Class<T> cls) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Scans from the newest shown dialog back to the oldest, so the most recent dialog of the
		// class wins; returns null when none matches.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (cls.isInstance(shown.get(i))) {
				return cls.cast(shown.get(i));
			}
		}
		return null;
	}

	static void confirm(int button) {
		// button is an AlertDialog button constant such as DialogInterface.BUTTON_POSITIVE. With
		// no AlertDialog shown, dialog returns null and this call throws a NullPointerException.
		dialog(AlertDialog.class).getButton(button).performClick();
	}

	/** The text of the last notification shown. */
	static String notice(Host host) {
		NotificationManager nm = (NotificationManager) host.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		List<Notification> all = shadowOf(nm).getAllNotifications();
		// Takes the EXTRA_TEXT of the last notification in the shadow manager's list, or null when
		// none has been posted.
		return all.isEmpty() ? null : all.get(all.size() - 1).extras.getString(Notification.EXTRA_TEXT);
	}
}
