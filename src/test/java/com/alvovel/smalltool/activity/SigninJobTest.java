/*
 * Checks in from the footprints tab with one tap on a quick phrase, then shares the check-in with
 * a friend who listens over chat. The friend list is copied to the device before the main screen
 * starts, because the friend picker shows those saved rows. The server store must hold exactly one
 * footprint with the phrase. The friend's incoming messages must include both the footprint share
 * and the service's share notice.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alvovel.data.ClientResolve;
import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.server.impl.SessionServerImpl;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import server.AppServer;
import server.Store;

/** Check in from the footprints tab with a quick phrase, then tell a friend. */
@RunWith(AppTestRunner.class)
public class SigninJobTest {


	/** Keeps the user's friends on the device as the login does (client/leftdata, then the database). */
	static void friendsSaved(Host host, Client me) throws Exception {
		// Asks the server for the friend data at my fixed position, in the same way the login flow
		// does.
		JSONObject left = Client.post("client/leftdata", new JSONObject().put("userid", me.user.getString("userid"))
				.put("latitude", "39.915").put("longitude", "116.404"));
		// The JSON answer is parsed into session rows using the app's client preferences, and
		// those rows are written to the local database.
		new SessionServerImpl().createOrUpdate(host.app, new ClientResolve().resolveFriendList(host.app,
				host.app.getSharedPreferences("client_preferences", 0), left.toString()));
	}

	@Test
	public void quickPhraseCheckInThenTellFriends() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001201", "我", 39.915, 116.404);
		Client friend = Client.register("13800001202", "朋友", 39.916, 116.405).chat();
		me.befriend(friend);
		Host host = new Host(39.915, 116.404);
		host.login(me.user);
		// Without this step the picker has no rows, and getChildAt(0) further down would fail.
		friendsSaved(host, me);
		host.launch(MainActivity.class);
		host.run(3000);
		host.click(R.id.foot_rb);
		host.run(2000);
		ListView list = (ListView) host.top().findViewById(R.id.mListView);
		// Position 1 of the footprint list holds the add-footprint button; the view is built fresh
		// from the adapter so that it can be clicked even if nothing has laid it out.
		list.getAdapter().getView(1, null, list).findViewById(R.id.tv_add_new_foot).performClick();
		SigninActivity signin = host.waitFor(SigninActivity.class, 3000);
		assertNotNull(signin);
		host.click(R.id.sign_tv_sign_now);
		host.click(R.id.sign_tv_1);
		host.run(2000);
		// The store is read under its own lock, the same object that any code synchronizing on it
		// uses, so the two reads agree.
		synchronized (server.store()) {
			assertEquals(1, server.store().foots.size());
			assertEquals("我在这里", server.store().foots.get(0).content);
		}
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the dialog that follows the check-in opens the friend picker.
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		FriendChooseActivity choose = host.waitFor(FriendChooseActivity.class, 3000);
		assertNotNull(choose);
		ListView friends = (ListView) choose.findViewById(R.id.chooseList);
		CheckBox box = (CheckBox) friends.getChildAt(0).findViewById(R.id.friend_list_item_action);
		box.performClick();
		host.click(R.id.sl_right);
		String got = "";
		// Reads the friend's messages until both markers have arrived or next returns null; the
		// text collected so far doubles as the failure message.
		for (Message m; !(got.contains("[足迹分享]我在这里") && got.contains("shareFriend")) && (m = friend.next(host, 10)) != null;) {
			got += m.getBody() + "\n";
		}
		assertTrue(got, got.contains("\"type\":\"shareFriend\"")); // the service's share notice
		assertTrue(got, got.contains("[足迹分享]我在这里"));
		friend.close();
		host.stopServices();
	}
}
