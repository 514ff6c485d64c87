/*
 * Covers registration from the map's login through RegistActivity and VerificationLoginActivity
 * back to MainActivity, plus the code screen's refusal, its existing-phone dialog and the
 * agreement link. type and confirm act on the top activity and the latest dialog. codeScreen opens
 * the code screen directly and lets the code arrive. Checks read the server's store and call log,
 * the client_preferences file and the host's activity stack. Where a test asserts that a call did
 * or did not happen, the call log is cleared first.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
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

/** Register with phone and SMS code: the map's login, the registration form, the code screen, back on the map logged in. */
@RunWith(AppTestRunner.class)
public class RegisterJobTest {

	/**
	 * Sets text on a view of whichever activity is on top; the id must name an EditText there.
	 */
	static void type(Host host, int id, String text) {
		((EditText) host.top().findViewById(id)).setText(text);
	}

	/** Presses 好 on the dialog the screen shows. */
	static void confirm(Host host) {
		Dialog d = ShadowDialog.getLatestDialog();
		// After the click the result gets 300 ms, so callers can check the press's effects without
		// a run of their own.
		d.findViewById(R.id.custom_dialog_txtbtn_comfirm).performClick();
		host.run(300);
	}

	@Test
	public void registerWithCodeFromSms() throws Exception {
		AppServer server = TestServer.get();
		// Clearing the call log makes the register check at the end refer to this test only.
		server.calls.clear();
		Host host = new Host(39.915, 116.404);
		host.launch(MainActivity.class);
		host.run(1000);
		host.click(R.id.foot_rb);
		assertNotNull(host.waitFor(LoginActivity.class, 3000));
		host.click(R.id.regist);
		assertNotNull(host.waitFor(RegistActivity.class, 3000));
		type(host, R.id.regsit_edittext_username, "小明");
		type(host, R.id.regist_edittext_password, "abc12345");
		type(host, R.id.regist_edittext_phonenumber, "13800000801");
		// The register button shows a dialog whose confirm leads to the code screen.
		host.click(R.id.regist_textbtn_regist);
		confirm(host);
		VerificationLoginActivity ver = host.waitFor(VerificationLoginActivity.class, 3000);
		assertNotNull(ver);
		host.run(500); // the code comes as an SMS and fills the field
		EditText field = (EditText) ver.findViewById(R.id.login_verification_edit_authnumber);
		String code = field.getText().toString();
		assertEquals(4, code.length());
		// Submitting the filled code registers the user and must bring MainActivity back within
		// 5000 ms.
		host.click(R.id.login_verification_btn);
		assertNotNull(host.waitFor(MainActivity.class, 5000));
		synchronized (server.store()) {
			assertEquals("小明", server.store().byPhone("13800000801").username);
		}
		assertTrue(server.calls.contains("client/user/register"));
		assertTrue(server.calls.contains("client/leftdata"));
		assertEquals("XMPP_LOGIN", host.app.getSharedPreferences("client_preferences", 0).getString("XMPP_IS_LOGIN", ""));
		// Only MainActivity stays: the login, form and code screens have left the stack.
		assertEquals(1, host.stack.size());
	}

	/** The code screen as the registration form opens it, with the code SMS read into its field (no field has focus). */
	static VerificationLoginActivity codeScreen(Host host, String phone) {
		// Only the phone varies between callers; the name and password are fixed.
		Intent intent = new Intent(host.app, VerificationLoginActivity.class).putExtra("userName", "小红")
				.putExtra("pwd", "abc12345").putExtra("phone", phone).putExtra("type", 2);
		VerificationLoginActivity ver = (VerificationLoginActivity) host.open(intent);
		// The 500 ms run lets the code SMS arrive and be read into the field before the screen is
		// returned.
		host.run(500);
		return ver;
	}

	@Test
	public void wrongCodeIsRefused() throws Exception {
		AppServer server = TestServer.get();
		server.calls.clear();
		Host host = new Host(39.915, 116.404);
		VerificationLoginActivity ver = codeScreen(host, "13800000802");
		EditText field = (EditText) ver.findViewById(R.id.login_verification_edit_authnumber);
		// Plus one modulo 10000, padded to four digits, is never the real code: 0417 becomes 0418
		// and 9999 wraps to 0000.
		field.setText(String.format("%04d", (Integer.parseInt(field.getText().toString()) + 1) % 10000));
		host.click(R.id.login_verification_btn);
		host.run(500);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertSame(ver, host.top());
		// No register call and no stored user: the wrong code is refused before registration is
		// asked for.
		assertFalse(server.calls.contains("client/user/register"));
		synchronized (server.store()) {
			assertNull(server.store().byPhone("13800000802"));
		}
		// no code comes: the service number is dialled
		ver.findViewById(R.id.login_verification_call_phone).performClick();
		Intent call = shadowOf(host.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:12300000000", call.getDataString());
	}

	@Test
	public void registeringAnExistingPhoneOffersItsLogin() throws Exception {
		AppServer server = TestServer.get();
		Client old = Client.register("13800000803", "老用户", 39.915, 116.404);
		Host host = new Host(39.915, 116.404);
		// The phone already exists, so pressing verify is answered with a dialog offering a login
		// instead.
		codeScreen(host, "13800000803");
		host.click(R.id.login_verification_btn);
		host.run(1000);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("该手机号码已经注册,是否直接登录", ((TextView) d.findViewById(R.id.custom_dialog_content)).getText().toString());
		// Confirming logs in as the existing user: its id and password go to preferences, the
		// screen closes and the stored name stays unchanged.
		confirm(host);
		host.run(1000);
		SharedPreferences prefs = host.app.getSharedPreferences("client_preferences", 0);
		assertEquals(old.user.getInt("userid"), prefs.getInt("XMPP_USERID", 0));
		assertEquals(old.user.getString("password"), prefs.getString("XMPP_PASSWORD", ""));
		assertTrue(host.stack.isEmpty());
		synchronized (server.store()) {
			assertEquals("老用户", server.store().byPhone("13800000803").username);
		}
	}

	@Test
	public void registrationLinksToTheUserAgreement() throws Exception {
		Host host = new Host(39.915, 116.404);
		host.open(new Intent(host.app, RegistActivity.class));
		// The agreement row opens UserProtocalActivity, whose web view loads the terms page from
		// the app's assets.
		host.click(R.id.rl_user_protocal);
		assertNotNull(host.waitFor(UserProtocalActivity.class, 3000));
		WebView terms = (WebView) host.top().findViewById(R.id.wv_protocal);
		assertEquals("file:///android_asset/userprotocal/terms.html", shadowOf(terms).getLastLoadedUrl());
		// The shadow web view records the URL without loading it, so the asset's presence is
		// checked separately.
		assertNotNull(host.app.getAssets().open("userprotocal/terms.html"));
		// Back returns to the registration form.
		host.click(R.id.btn_back);
		assertTrue(host.top() instanceof RegistActivity);
	}
}
