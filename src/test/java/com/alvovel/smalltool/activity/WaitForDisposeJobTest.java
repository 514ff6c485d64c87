/*
 * Fills the new-friends page with pending requests, two of them listed twice, plus a phone contact
 * who uses the app, then agrees, refuses and adds back one by one. Each action is checked on the
 * server through the FriendSteps helpers, in the local friend table, and in the page's rows.
 * Agreeing must send the requester every field its app needs, and handling a duplicated request
 * must remove every row for that person.
 */
package com.alvovel.smalltool.activity;

import static com.alvovel.smalltool.activity.FriendSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.bean.WaitForDisposeBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** 新的朋友: agree, refuse, add back; a refused request leaves no friend; a request listed twice leaves no row once handled. */
@RunWith(AppTestRunner.class)
public class WaitForDisposeJobTest {

	/**
	 * Scans the adapter for the first item with this nickname and builds a fresh view for it, or
	 * returns null when no row has the name.
	 */
	static View row(ListView lv, String name) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (((WaitForDisposeBean) lv.getAdapter().getItem(i)).getNickName().equals(name)) {
				return lv.getAdapter().getView(i, null, lv);
			}
		}
		return null;
	}

	/** a's request to b once more, next to the first in the server's list, as a server that keeps every request sent has it. */
	static void requestAgain(Client a, Client b) throws Exception {
		Store store = TestServer.get().store();
		synchronized (store) {
			Store.Request again = new Store.Request();
			// The id is the sender's user id plus 9000, so a sender with id 12 gets request 9012.
			again.objectid = 9000 + a.user.getInt("userid");
			again.from = a.user.getInt("userid");
			again.to = b.user.getInt("userid");
			store.requests.add(again);
		}
	}

	@Test
	public void newFriendsAreAgreedRefusedOrAddedBack() throws Exception {
		TestServer.get();
		Client me = Client.register("13800004001", "我", 39.915, 116.404);
		Client a = Client.register("13800004002", "阿美", 39.916, 116.405).chat();
		Client b = Client.register("13800004003", "阿坏", 39.917, 116.406).chat();
		Client c = Client.register("13800004004", "阿友", 39.918, 116.407);
		Client d = Client.register("13800004005", "阿再", 39.919, 116.408);
		request(a, me);
		requestAgain(a, me);
		request(b, me);
		request(d, me);
		requestAgain(d, me);
		// A phone contact with c's number makes 阿友 show up as someone to add back.
		contacts("阿友", "13800004004");
		Host host = start(me);
		friendList(host);
		host.click(R.id.rl_friend_new);
		WaitForDisposeActivity wait = host.waitFor(WaitForDisposeActivity.class, 2000);
		confirm(DialogInterface.BUTTON_POSITIVE); // 看看手机通讯录里谁在使用找你呐？
		host.run(1500);
		ListView lv = (ListView) wait.findViewById(R.id.waitfordispose_listview);
		// Six rows: 阿美 twice, 阿坏 once, 阿再 twice, and the contact 阿友.
		assertEquals(6, lv.getAdapter().getCount());

		row(lv, "阿美").findViewById(R.id.btn_agree).performClick();
		host.run(1500);
		assertTrue(friends(me, a));
		// Both of 阿美's rows must be gone after one agree.
		assertNull("a row of 阿美 is left", row(lv, "阿美"));
		assertEquals("阿美", local(host, me, a).getUsername());
		// all that the requester's app reads to save its new friend (FriendAddAgree)
		JSONObject agree = new JSONObject(a.next(host, "handle").getBody());
		assertEquals("agree", agree.getString("status"));
		for (String key : new String[] { "userid", "username", "latitude", "longitude", "place", "phone", "isnear",
				"imgmaxurl", "imgsmallurl", "jid" }) {
			assertTrue(key, agree.has(key));
		}

		row(lv, "阿坏").findViewById(R.id.btn_refuse).performClick();
		host.run(1500);
		assertEquals("refuse", new JSONObject(b.next(host, "handle").getBody()).getString("status"));
		assertFalse(friends(me, b));
		assertNull(pending(b, me));
		assertNull(local(host, me, b));

		row(lv, "阿再").findViewById(R.id.btn_refuse).performClick();
		host.run(1500);
		assertNull("a row of 阿再 is left", row(lv, "阿再"));
		// Six rows less 阿美's two, 阿坏's one and 阿再's two leave only 阿友.
		assertEquals(1, lv.getAdapter().getCount());

		row(lv, "阿友").findViewById(R.id.btn_delete).performClick(); // 添加
		host.run(1500);
		// Adding back creates a pending request from me to c on the server.
		assertNotNull(pending(me, c));
		assertEquals("请求已发送！", ShadowToast.getTextOfLatestToast());
		a.close();
		b.close();
		host.stopServices();
	}
}
