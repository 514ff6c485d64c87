package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSmsManager;

import server.AppServer;

/** One-key registration: the phone texts its code to the gateway, the screen asks the server until it knows the phone. */
@RunWith(AppTestRunner.class)
public class OnekeyRegJobTest {

	@Test
	public void registerBySendingAnSms() throws Exception {
		AppServer server = TestServer.get();
		server.calls.clear();
		Host host = new Host(39.915, 116.404);
		RegisterJobTest.codeScreen(host, "13800000804");
		host.click(R.id.login_verification_onekey);
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10690000000000", sms.getDestinationAddress());
		assertTrue(sms.getText().startsWith("zny_8a3c5e0f1b2d4c6e_"));
		// the SMS reaches the gateway from this phone, and the phone reports it sent
		server.store().smsFrom("13800000804", sms.getText());
		host.app.sendOrderedBroadcast(new Intent("lab.example.sms.send"), null, null, null, Activity.RESULT_OK, null, null);
		host.run(7000);
		assertTrue(server.calls.contains("client/user/onekeyreg"));
		RegisterJobTest.confirm(host); // 好: log in as that phone
		host.run(1000);
		assertTrue(host.stack.isEmpty());
		synchronized (server.store()) {
			assertNotNull(server.store().byPhone("13800000804"));
			assertEquals(server.store().byPhone("13800000804").userid,
					host.app.getSharedPreferences("client_preferences", 0).getInt("XMPP_USERID", 0));
		}
	}
}
