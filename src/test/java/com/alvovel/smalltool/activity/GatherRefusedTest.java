/*
 * Checks both places where a gather call without a chosen friend is stopped. Next on the call tab
 * stays on the main screen. A friend chosen and then removed on the call screen leads to a prompt
 * toast, no change of screen and no message to the friend.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** A gather call with no friend chosen goes nowhere: on the call tab, and on the call screen. */
@RunWith(AppTestRunner.class)
public class GatherRefusedTest {

	@Test
	public void gatherCallWithNoFriendIsRefused() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001311", "我", 39.915, 116.404);
		Client friend = Client.register("13800001312", "朋友", 39.925, 116.414).chat();
		me.befriend(friend);
		Host host = new Host(39.915, 116.404);
		Jobs.login(host, me);
		MainActivity main = (MainActivity) host.launch(MainActivity.class);
		Jobs.waitOnline(host, server, me);

		host.click(R.id.call_rb);
		host.click(R.id.sl_right); // "下一步" with no friend chosen
		// With no friend selected, the call screen never opens.
		assertTrue(host.top() instanceof MainActivity);

		((ListView) main.findViewById(R.id.chooseList)).getChildAt(0).findViewById(R.id.friend_list_item_action)
				.performClick();
		host.click(R.id.sl_right);
		FriendConstantActivity call = host.waitFor(FriendConstantActivity.class, 2000);
		host.click(R.id.firend_dele); // "删除好友": the friend is taken off the call
		((ViewGroup) ((GridView) call.findViewById(R.id.gridview)).getChildAt(0)).findViewById(R.id.heard_dele).performClick();
		// Pressing heard_dele in the first grid cell, then OK in the dialog that follows, takes
		// the only chosen friend off the call.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
		host.click(R.id.firend_dele);
		host.click(R.id.title_right_text);
		// The toast asks the user to choose the contacts to send to.
		assertEquals("请选择要发送的联系人", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof FriendConstantActivity);
		// The friend's connection receives nothing apart from server notices.
		assertNull(Jobs.next(host, friend));
		friend.close();
		host.stopServices();
	}
}
