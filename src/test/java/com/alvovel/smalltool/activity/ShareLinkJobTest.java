/*
 * Logs a user in, opens the share tab and sets the value by touching the circular seek bar, then
 * checks the text that the send button hands to the system chooser. The touch is a down and an up
 * at one point near the right edge of the ring, and the label must read the value picked there.
 * The shared link must carry the user id with its digits rewritten as letters and must end with
 * the fixed suffix.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.view.ZJBCircleSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The share tab: a value chosen on the circle goes into a "where am I" link shared to other apps. */
@RunWith(AppTestRunner.class)
public class ShareLinkJobTest {

	@Test
	public void whereAmILinkWithTheChosenValue() throws Exception {
		TestServer.get();
		Client me = Client.register("13800001251", "我", 39.915, 116.404);
		Host host = new Host(39.915, 116.404);
		host.login(me.user);
		host.launch(MainActivity.class);
		host.run(2000);
		host.click(R.id.pick_rb);
		host.run(500);
		// The seek bar is looked up on the top activity after the tab switch, so the run above
		// must let the tab finish building.
		ZJBCircleSeekBar circle = (ZJBCircleSeekBar) host.top().findViewById(R.id.share_seekbar_final);
		// a finger on the ring at three o'clock: a quarter of the way round
		float x = circle.getWidth() - 30, y = circle.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Down and up share one point and come 50 ms apart, so the gesture is a tap on the ring,
		// not a drag.
		circle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		circle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// The quarter-turn position shows 25 on the value label.
		assertEquals("25", ((TextView) host.top().findViewById(R.id.share_text_final)).getText().toString());

		host.top().findViewById(R.id.share_send_bnt).performClick();
		// The chooser wraps the real send intent in EXTRA_INTENT, and the text is read from that
		// inner intent.
		Intent chooser = shadowOf(host.top()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		String uid = "";
		// Each digit maps to the letter at the same offset from 'a', so a user id of "120" becomes
		// "bca".
		for (char c : me.user.getString("userid").toCharArray()) {
			uid += (char) (c - '0' + 'a'); // digits as letters
		}
		assertEquals(true, text.startsWith("看我到哪了 www.share-link.example/C/" + uid + "/"));
		assertEquals(true, text.endsWith("/cf 【找你呐-手机定位神器】"));
	}
}
