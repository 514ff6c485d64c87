package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/** Register with phone and SMS code: the map's login, the registration form, the code screen, back on the map logged in. */
@RunWith(AppTestRunner.class)
public class RegisterJobTest {

	static void type(Host host, int id, String text) {
		((EditText) host.top().findViewById(id)).setText(text);
	}

	/** Presses 好 on the dialog the screen shows. */
	static void confirm(Host host) {
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.custom_dialog_txtbtn_comfirm).performClick();
		host.run(300);
	}

	@Test
	public void registerWithCodeFromSms() throws Exception {
		AppServer server = TestServer.get();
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
		host.click(R.id.regist_textbtn_regist);
		confirm(host);
		VerificationLoginActivity ver = host.waitFor(VerificationLoginActivity.class, 3000);
		assertNotNull(ver);
		host.run(500); // the code comes as an SMS and fills the field
		EditText field = (EditText) ver.findViewById(R.id.login_verification_edit_authnumber);
		field.requestFocus(); // the field has the focus, as on a device
		shadowOf(ver).setCurrentFocus(field);
		String code = field.getText().toString();
		assertEquals(4, code.length());
		host.click(R.id.login_verification_btn);
		assertNotNull(host.waitFor(MainActivity.class, 5000));
		synchronized (server.store()) {
			assertEquals("小明", server.store().byPhone("13800000801").username);
		}
		assertTrue(server.calls.contains("client/user/register"));
		assertTrue(server.calls.contains("client/leftdata"));
		assertEquals("XMPP_LOGIN", host.app.getSharedPreferences("client_preferences", 0).getString("XMPP_IS_LOGIN", ""));
		assertEquals(1, host.stack.size());
	}
}
