/*
 * Checks the add-friend screen opened from the friend list. Searching by a registered user's phone
 * number gives one row, and tapping it must record a pending request on the server and push a
 * handle message over chat to that user. The search box is then used again with text that matches
 * no user. That is expected to bring up a dialog whose invite button starts an SMS to the typed
 * text.
 */
package com.alvovel.smalltool.activity;

import static com.alvovel.smalltool.activity.FriendSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.view.CustomDialogss;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** 添加好友: search by phone, send a request and its chat push; other text offers an invite by SMS. */
@RunWith(AppTestRunner.class)
public class FriendAddJobTest {

	@Test
	public void searchByPhoneSendsARequestAndOtherTextOffersAnInvite() throws Exception {
		TestServer.get();
		Client me = Client.register("13800002001", "我", 39.915, 116.404);
		// Only the friend opens a chat session, since the request's push is the only chat message
		// checked.
		Client friend = Client.register("13800002002", "小李", 39.916, 116.405).chat();
		Host host = start(me);
		friendList(host);
		host.click(R.id.tv_right);
		FriendAddActivity add = host.waitFor(FriendAddActivity.class, 2000);
		((EditText) add.findViewById(R.id.search_friend_edit)).setText("13800002002");
		host.click(R.id.search_friend_edit_btn);
		host.run(1500);
		ListView lv = (ListView) add.findViewById(R.id.friend_addact_listview);
		assertEquals(1, lv.getAdapter().getCount());
		// Tapping the single result sends the request, so no extra confirmation is expected here.
		lv.performItemClick(null, 0, 0);
		host.run(1500);
		assertNotNull(pending(me, friend));
		// Waits for the friend's next message of type handle. Its body must name the requester by
		// userid, with the status addfriend.
		JSONObject push = new JSONObject(friend.next(host, "handle").getBody());
		assertEquals("addfriend", push.getString("status"));
		assertEquals(me.user.getInt("userid"), push.getInt("userid"));

		((EditText) add.findViewById(R.id.search_friend_edit)).setText("老朋友");
		// The text is neither a registered phone nor a known user, so the screen offers an invite
		// instead of a result list.
		host.click(R.id.search_friend_edit_btn);
		dialog(CustomDialogss.class).findViewById(R.id.btn_dialog_cancel).performClick(); // 邀请
		// The SMS is addressed with smsto: plus the text exactly as typed, since no number is
		// looked up.
		Intent sms = shadowOf(host.app).peekNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:老朋友", sms.getDataString());
		friend.close();
		host.stopServices();
	}
}
