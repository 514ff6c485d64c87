/*
 * Logs in through the host, opens the map and reaches UpdateUserName through the login button's
 * dialog. Each refused name shows the illegal-character toast and leaves the screen on top. An
 * accepted name must reach the server's user, the app's XMPP_USERNAME preference and the login
 * name text on the activity that is top afterwards.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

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
import server.Store;

/** Change my nickname from the menu; a name outside the weighted 4 to 16 is refused. */
@RunWith(AppTestRunner.class)
public class NicknameJobTest {

	@Test
	public void nicknameChangedAndOutOfRangeRefused() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001241", "我", 39.915, 116.404);
		Host host = new Host(39.915, 116.404);
		host.login(me.user);
		host.launch(MainActivity.class);
		host.run(2000);
		host.click(R.id.loginbtn);
		Dialog choose = ShadowDialog.getLatestDialog();
		choose.findViewById(R.id.updatename).performClick();
		UpdateUserName screen = host.waitFor(UpdateUserName.class, 2000);
		assertNotNull(screen);
		EditText name = (EditText) screen.findViewById(2131361932);
		String illegal = host.app.getString(R.string.illegal_character_toast);

		// weights: an ideograph 2, any other character 1
		for (String refused : new String[] { "abc", "张三丰张三丰张三丰" }) { // 3 and 18
			// The toast is read straight after the click with no run in between, so the refusal
			// comes on the click itself.
			name.setText(refused);
			host.click(R.id.btn_setting);
			assertEquals(illegal, ShadowToast.getTextOfLatestToast());
			assertSame(screen, host.top());
		}
		name.setText("张三"); // 4
		// A weight of 4 is the lowest accepted, so 张三 sits on the lower bound.
		host.click(R.id.btn_setting);
		// The change goes to the server, hence the 2000 ms run before the store is read.
		host.run(2000);
		Store store = server.store();
		synchronized (store) {
			assertEquals("张三", store.user(me.user.getInt("userid")).username);
		}
		assertEquals("张三", host.app.getSharedPreferences("client_preferences", 0).getString("XMPP_USERNAME", ""));
		// The activity on top after the change shows the new nickname in its login name text.
		assertEquals("张三", ((TextView) host.top().findViewById(R.id.loginname)).getText().toString());
	}
}
