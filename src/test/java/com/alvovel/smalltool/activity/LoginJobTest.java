/*
 * Drives the login screen through a Host against the in-process test server, then checks the app's
 * client_preferences and the server's stored user. A password login starts on the map and reaches
 * LoginActivity through the footprints tab. It ends back on MainActivity with the push ids bound
 * at the start stored against the user. A code login opens LoginActivity directly, switches it to
 * code mode and lets the SMS fill the code field without the test typing it. Refusals are read
 * from the prompt text view or the latest toast, and the service-number link from the
 * application's next started activity.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.utils.Tool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import server.Store;

/** Log in from the map's login screen, with the password or with a code from an SMS; what is refused; the service number. */
@RunWith(AppTestRunner.class)
public class LoginJobTest {

	/** The login screen as the map opens it (one map a test JVM: the map's location proxy is kept across tests) */
	static LoginActivity loginScreen(Host host) {
		// The result of host.open is cast to LoginActivity, so the intent must name that class;
		// callers then reach the screen's views without going through host.top().
		return (LoginActivity) host.open(new Intent(host.app, LoginActivity.class));
	}

	/**
	 * Reads the prompt line from whichever activity is on top, so it only gives the login prompt
	 * while LoginActivity is top.
	 */
	static String prompt(Host host) {
		return ((TextView) host.top().findViewById(R.id.tv_login_prompt)).getText().toString();
	}

	@Test
	public void logInWithPassword() throws Exception {
		AppServer server = TestServer.get();
		// The account must exist on the server before the phone and the password typed below can
		// log in.
		Client.register("13800000811", "小李", 39.915, 116.404);
		Host host = new Host(39.915, 116.404);
		host.launch(MainActivity.class);
		// The run lets the map start and bind to the push service; the ids checked at the end come
		// from this start.
		host.run(1000);
		// Tapping the footprints tab while logged out leads to LoginActivity, which waitFor must
		// see within 3000 ms.
		host.click(R.id.foot_rb);
		assertNotNull(host.waitFor(LoginActivity.class, 3000));
		RegisterJobTest.type(host, R.id.login_phone, "13800000811");
		RegisterJobTest.type(host, R.id.login_pwd, "123456");
		host.click(R.id.login);
		MainActivity main = host.waitFor(MainActivity.class, 5000);
		// A stack of size 1 means the login screen has left the stack and the map is the only
		// activity.
		assertEquals(1, host.stack.size());
		// the map shows; the footprints page is added but hidden until its tab is tapped
		Fragment map = main.getSupportFragmentManager().findFragmentByTag("map");
		Fragment foot = main.getSupportFragmentManager().findFragmentByTag("foot");
		assertTrue(((RadioButton) main.findViewById(R.id.map_rb)).isChecked());
		assertTrue(foot.isAdded() && foot.isHidden() && !map.isHidden());
		// The tab tap swaps the two fragments' visibility without replacing them, so the same
		// fragment objects are checked again.
		host.click(R.id.foot_rb);
		assertTrue(map.isHidden() && !foot.isHidden());
		// XMPP_IS_LOGIN holds XMPP_LOGIN while logged in; the empty default makes a missing key
		// fail the check.
		assertEquals("XMPP_LOGIN", host.app.getSharedPreferences("client_preferences", 0).getString("XMPP_IS_LOGIN", ""));
		// The store is read while holding its monitor, so the server thread cannot change the user
		// between the three checks.
		synchronized (server.store()) {
			Store.User u = server.store().byPhone("13800000811");
			// the push ids that the push service bound at the start go with the login
			assertTrue(u.appchannelid != 0);
			assertEquals(Tool.readAppchannelid(host.app), u.appchannelid);
			assertEquals(Tool.readAppuserid(host.app), u.appuserid);
		}
	}

	@Test
	public void logInWithCodeFromSms() throws Exception {
		Client.register("13800000812", "小王", 39.915, 116.404);
		Host host = new Host(39.915, 116.404);
		// The screen starts in password mode; the switch text below turns it to code mode.
		LoginActivity login = loginScreen(host);
		host.click(R.id.tv_login_switch);
		RegisterJobTest.type(host, R.id.login_phone, "13800000812");
		// Asking for the code shows a dialog that confirm accepts; the code then arrives during
		// the 500 ms run.
		host.click(R.id.tv_sms);
		RegisterJobTest.confirm(host);
		host.run(500);
		// Four characters in the field show it was filled by the SMS, since the test typed
		// nothing.
		assertEquals(4, ((EditText) login.findViewById(R.id.login_ver_psd)).getText().length());
		host.click(R.id.login);
		host.run(1000);
		// An empty stack: a code login from a directly opened login screen leaves no activity
		// behind.
		assertTrue(host.stack.isEmpty());
		assertEquals("13800000812", host.app.getSharedPreferences("client_preferences", 0).getString("XMPP_USERPHONE", ""));
	}

	@Test
	public void refusalsAndTheServiceNumber() throws Exception {
		Client.register("13800000813", "小张", 39.915, 116.404);
		Host host = new Host(39.915, 116.404);
		LoginActivity login = loginScreen(host);
		// Empty fields are refused in order, the phone first and then the password.
		host.click(R.id.login);
		assertEquals("请输入手机号码", prompt(host));
		RegisterJobTest.type(host, R.id.login_phone, "13800000813");
		host.click(R.id.login);
		assertEquals("请输入密码", prompt(host));
		// A wrong password needs the server's answer, hence the 1000 ms run before the prompt is
		// read.
		RegisterJobTest.type(host, R.id.login_pwd, "654321");
		host.click(R.id.login);
		host.run(1000);
		assertEquals("密码错误", prompt(host));

		host.click(R.id.tv_login_switch);
		host.click(R.id.login);
		// In code mode an empty code has its own prompt.
		assertEquals("请输入验证码", prompt(host));
		host.click(R.id.tv_sms);
		RegisterJobTest.confirm(host);
		host.run(500);
		EditText code = (EditText) login.findViewById(R.id.login_ver_psd);
		// Adding one modulo 10000 and padding to four digits always gives a code that differs from
		// the real one: 0417 becomes 0418 and 9999 wraps to 0000.
		code.setText(String.format("%04d", (Integer.parseInt(code.getText().toString()) + 1) % 10000));
		host.click(R.id.login);
		// A wrong code is reported by a toast, not in the prompt.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("验证码错误"));
		assertSame(login, host.top());
		// XMPP_EXIT is also the default here, so this passes whether the flag was written as
		// exited or never written.
		assertEquals("XMPP_EXIT", host.app.getSharedPreferences("client_preferences", 0).getString("XMPP_IS_LOGIN", "XMPP_EXIT"));

		// no code comes: the service number is dialled
		login.findViewById(R.id.take_phone).performClick();
		// The dial starts an activity, so the call intent is taken from the application's queue of
		// started activities.
		Intent call = shadowOf(host.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000000", call.getDataString());
	}
}
