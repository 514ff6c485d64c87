/*
 * Changes the logged-in user's avatar through the gallery path and follows it to the server. The
 * test opens the account dialog from the main screen and picks the gallery entry. It answers the
 * pick intent with a fake image URI and answers the crop intent with a 300x300 bitmap, both fed
 * through Robolectric's result delivery on MainActivity. After the upload it checks the success
 * toast, that the server stored a file at the user's new small-image path, and that the same path
 * was saved in the client preferences.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import server.Store;

/** Change my avatar from the menu: a picture from the gallery, cropped by the system, uploaded. */
@RunWith(AppTestRunner.class)
public class AvatarJobTest {

	@Test
	public void galleryPictureCroppedAndUploaded() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001231", "我", 39.915, 116.404);
		Host host = new Host(39.915, 116.404);
		host.login(me.user);
		Activity main = host.launch(MainActivity.class);
		// Two seconds gives the logged-in main screen time to load before its account button is
		// clicked.
		host.run(2000);
		host.click(R.id.loginbtn);
		Dialog choose = ShadowDialog.getLatestDialog();
		choose.findViewById(R.id.updateicon).performClick();
		AlertDialog channel = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 of the chooser is the gallery. The next started activity for a result must
		// therefore be ACTION_PICK.
		shadowOf(channel).clickOnItem(1); // 相册
		host.run(100);

		// the gallery answers with a picture, the crop with its 300x300 bitmap
		ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
		// The gallery result must lead to a crop request for the same URI, so the crop intent is
		// checked against the picked URI.
		shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
		ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(picked, crop.intent.getData());
		Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(Color.GREEN);
		// The cropped bitmap comes back in the data extra, which the app is expected to upload as
		// the new avatar.
		shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		host.run(2000);

		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		Store store = server.store();
		String small;
		synchronized (store) {
			// The new small-image URL is read from the user record, and the server must hold a
			// file at that path.
			small = store.user(me.user.getInt("userid")).imgsmallurl;
			assertTrue(store.files.containsKey(small));
		}
		// The client must keep the URL it got back from the upload under XMPP_IMGSMALLURL in
		// client_preferences.
		assertEquals(small, host.app.getSharedPreferences("client_preferences", 0).getString("XMPP_IMGSMALLURL", ""));
	}
}
