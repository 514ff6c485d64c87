/*
 * Opens the two group-chat screens directly, with no login. The list screen must hold 20 rows, and
 * its back button must return to the first screen.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The two group-chat screens that nothing starts: the empty one, and the list of its 20 sample rows. */
@RunWith(AppTestRunner.class)
public class GroupChatScreensTest {

	@Test
	public void groupChatScreensShowWhatTheyHold() {
		TestServer.get();
		Host host = new Host(39.915, 116.404);
		assertNotNull(host.open(new Intent(host.app, GroupChatActivtiy.class)));
		// This screen is opened on top of GroupChatActivtiy, so closing it brings that one back.
		ChatGroupActivity group = (ChatGroupActivity) host.open(new Intent(host.app, ChatGroupActivity.class));
		assertEquals(20, ((ListView) group.findViewById(R.id.mListView)).getAdapter().getCount());
		host.click(R.id.backBtn);
		assertTrue(host.top() instanceof GroupChatActivtiy);
	}
}
