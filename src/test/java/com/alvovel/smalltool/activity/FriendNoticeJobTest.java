/*
 * Plays the other side's part in each friend event and checks what the logged-in app does in
 * reply. For each request, acceptance, refusal or removal, the server is first brought into that
 * state through its HTTP endpoints, and a chat client then sends the handle message the other
 * user's app would send. The app must then post the matching notification, light the red dots, and
 * save or drop the local friend record.
 */
package com.alvovel.smalltool.activity;

import static com.alvovel.smalltool.activity.FriendSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Friend requests, acceptances, refusals and removals reach the user: notifications, red dots, saved friends. */
@RunWith(AppTestRunner.class)
public class FriendNoticeJobTest {

	@Test
	public void userIsToldOfRequestsAcceptancesRefusalsAndRemovals() throws Exception {
		TestServer.get();
		Client me = Client.register("13800005001", "我", 39.915, 116.404);
		Client asker = Client.register("13800005002", "小周", 39.916, 116.405).chat();
		Client taker = Client.register("13800005003", "小吴", 39.917, 116.406).chat();
		Host host = start(me);
		FriendListActivity list = friendList(host);

		// The asker's request is made on the server first and then announced by hand, since the
		// asker is a bare client with no app to send the handle message.
		request(asker, me);
		asker.send(me.jid(), new JSONObject().put("username", "小周").put("userid", asker.user.getInt("userid"))
				.put("status", "addfriend").toString(), "messagetype", "handle", "tousername", "小周", "uid", "13800005002");
		host.run(1500);
		// notice returns the text of the last notification shown.
		assertEquals("小周请求添加您为好友", notice(host));
		assertEquals(View.VISIBLE, list.friendTip.getVisibility());
		// The bottom entry of the host's activity stack is the main screen, whose menu button
		// carries the dot.
		assertEquals(View.VISIBLE, host.stack.get(0).get().findViewById(R.id.layer_iv).getVisibility()); // the menu button's dot

		// the other's app agrees to my request and tells me as WaitForDisposeActivity does
		request(me, taker);
		// The pending request is accepted on the server with opt 1 before the acceptance message
		// is sent, so the server's state agrees with what the message says.
		Client.post("client/dealvalidation", new JSONObject().put("objectid", pending(me, taker).objectid).put("opt", "1"));
		taker.send(me.jid(), new JSONObject().put("status", "agree").put("username", "小吴")
				.put("userid", taker.user.getInt("userid")).put("phone", "13800005003").put("latitude", "39.917")
				.put("longitude", "116.406").put("jid", taker.user.getString("jid")).put("place", "北京")
				.put("isnear", 1).put("imgmaxurl", "").put("imgsmallurl", "").toString(),
				"messagetype", "handle", "tousername", "小吴", "uid", "13800005003");
		host.run(1500);
		assertEquals("小吴同意了您的好友请求", notice(host));
		// The agree message carries the full friend record, and the app keeps it as a local friend
		// under the given username.
		assertEquals("小吴", local(host, me, taker).getUsername());

		taker.send(me.jid(), new JSONObject().put("status", "refuse").put("username", "小吴")
				.put("userid", taker.user.getInt("userid")).toString(), "messagetype", "handle", "tousername", "小吴",
				"uid", "13800005003");
		host.run(1500);
		// A refusal only brings a notification; no local record is touched.
		assertEquals("小吴拒绝了您的好友请求", notice(host));

		// The taker removes me on the server with opt 2 before telling me, mirroring the app's own
		// removal.
		Client.post("client/adddelfriend", new JSONObject().put("userid", taker.user.getString("userid"))
				.put("objectid", me.user.getString("userid")).put("opt", 2));
		taker.send(me.jid(), new JSONObject().put("status", "delete").put("username", "小吴")
				.put("userid", taker.user.getInt("userid")).put("phone", "13800005003")
				.put("jid", taker.user.getString("jid")).toString(), "messagetype", "handle", "tousername", "小吴",
				"uid", "13800005003");
		host.run(1500);
		// The delete message makes the app drop its local record of the taker.
		assertNull(local(host, me, taker));
		asker.close();
		taker.close();
		host.stopServices();
	}
}
