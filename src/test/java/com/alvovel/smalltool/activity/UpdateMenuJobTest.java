/*
 * Opens the sliding menu on the main screen, asks for an update check, and expects a no-update
 * dialog without a confirm button that closes back to the main screen.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/** The update check from the sliding menu, with no newer version on the server. */
@RunWith(AppTestRunner.class)
public class UpdateMenuJobTest {

	@Test
	public void menuCheckSaysThereIsNoUpdate() throws Exception {
		AppServer server = TestServer.get();
		Host host = new Host(39.915, 116.404);
		MainActivity main = (MainActivity) host.launch(MainActivity.class);
		host.run(1000);
		// Calls logged during the launch are cleared so that the check below only proves the menu
		// tap made the request.
		server.calls.clear();
		main.toggle();
		host.run(300);
		host.click(R.id.tv_sysupdate);
		host.run(1000);
		assertTrue(server.calls.contains("client/findclientversion"));
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(UpdateJobTest.text(d, R.id.custom_dialog_content).startsWith("当前已是最新版本\nV"));
		// With nothing to install, the confirm button is hidden and only cancel remains.
		assertEquals(View.GONE, d.findViewById(R.id.custom_dialog_txtbtn_comfirm).getVisibility());
		d.findViewById(R.id.custom_dialog_txtbtn_cancel).performClick();
		host.run(200);
		assertTrue(!d.isShowing());
		// Closing the dialog leaves the main screen on top.
		assertEquals(main, host.top());
	}
}
