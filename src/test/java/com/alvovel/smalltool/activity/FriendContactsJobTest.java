/*
 * Checks the contacts screen against three seeded phone contacts. Two of them are registered
 * users, and one is not. After the screen's prompt is confirmed, the list marks app users with
 * isuser 1 and others with 0. Tapping an app user sends a request, pushes one handle message and
 * changes that row's mark to 3. Tapping the non-user starts an SMS to their number. A search
 * narrows the list to one contact, and tapping it must send the request for that contact and mark
 * that row.
 */
package com.alvovel.smalltool.activity;

import static com.alvovel.smalltool.activity.FriendSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** 通讯录: which contacts use the app; add them, also when found by a search, or invite the others by SMS. */
@RunWith(AppTestRunner.class)
public class FriendContactsJobTest {

	@Test
	public void contactsWhoUseTheAppAreAddedAndOthersInvited() throws Exception {
		TestServer.get();
		Client me = Client.register("13800003001", "我", 39.915, 116.404);
		Client friend = Client.register("13800003002", "阿强", 39.916, 116.405).chat();
		Client other = Client.register("13800003004", "阿明", 39.917, 116.406);
		// Name and number pairs for the phone's contacts. The middle contact, 张三, is not
		// registered, and the other two are.
		contacts("阿强", "13800003002", "张三", "13900003003", "阿明", "13800003004");
		Host host = start(me);
		friendList(host);
		host.click(R.id.tv_right);
		host.waitFor(FriendAddActivity.class, 2000);
		host.click(R.id.main_head_right_img);
		FriendContactsActivity contacts = host.waitFor(FriendContactsActivity.class, 2000);
		// The contacts are matched against the server only after this prompt is accepted.
		confirm(DialogInterface.BUTTON_POSITIVE); // 看看手机通讯录里谁在使用找你呐？
		host.run(1500);
		ListView lv = (ListView) contacts.findViewById(R.id.addfriend_listview);
		// All three contacts are listed. Row 0 is expected to be 阿强 and row 1 张三, the order the
		// taps below depend on.
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals(1, ((Conversation) lv.getAdapter().getItem(0)).getIsuser());
		assertEquals(0, ((Conversation) lv.getAdapter().getItem(1)).getIsuser());
		lv.performItemClick(null, 0, 0);
		host.run(1500);
		assertNotNull(pending(me, friend));
		assertEquals("addfriend", new JSONObject(friend.next(host, "handle").getBody()).getString("status"));
		// Expects no second message within the limit of 2, so one tap sends exactly one push.
		assertNull(friend.next(host, 2)); // one push a request
		// The mark 3 records that this contact has been asked.
		assertEquals(3, ((Conversation) lv.getAdapter().getItem(0)).getIsuser());
		// Row 1 is the non-user, whose tap starts an SMS to the stored number instead of a
		// request.
		lv.performItemClick(null, 1, 1);
		Intent sms = shadowOf(host.app).peekNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13900003003", sms.getDataString());

		// found by a search, the contact added is the one marked as asked
		((EditText) contacts.findViewById(R.id.addfriend_editsearch)).setText("阿明");
		// The search filters the shown rows, so position 0 is now 阿明 and not the first contact of
		// the full list.
		host.click(R.id.addfriend_imgsearch);
		assertEquals(1, lv.getAdapter().getCount());
		lv.performItemClick(null, 0, 0);
		host.run(1500);
		assertNotNull(pending(me, other));
		// The request and the mark both go to the contact found by the search, not to whoever was
		// at that position before filtering.
		assertEquals(3, ((Conversation) lv.getAdapter().getItem(0)).getIsuser());
		friend.close();
		host.stopServices();
	}
}
