/*
 * Gives the user a 40 by 40 red PNG avatar on the server and in the user JSON, starts the app
 * logged in through FriendSteps.start and opens MyQRCode directly. The QR image on screen is
 * decoded with ZXing and must hold the card link with the user id; the avatar view must hold a
 * drawable. The more menu's save button writes qrcard/xx.png to external storage, announced by a
 * toast, and starts a chooser that shares the PNG with the same link as text. The saved file is
 * deleted at the end.
 */
package com.alvovel.smalltool.activity;

import static com.alvovel.smalltool.activity.FriendSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.fenletro.app.zxing.decoding.BitmapLuminanceSource;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** 我的二维码名片 (a screen nothing starts): shown with my avatar, saved and shared. */
@RunWith(AppTestRunner.class)
public class MyQRCodeJobTest {

	/** Reads the QR code as it shows on the card's white ground. */
	static String scan(Bitmap image) throws Exception {
		// The bitmap is put on white first so transparent pixels read as background;
		// HybridBinarizer then splits light from dark before decoding.
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(
				MipcaCaptureJobTest.onWhite(image))))).getText();
	}

	@Test
	public void myCardIsShownSavedAndShared() throws Exception {
		Store store = TestServer.get().store();
		Client me = Client.register("13800009001", "我", 39.915, 116.404);
		Bitmap avatar = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		avatar.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		avatar.compress(Bitmap.CompressFormat.PNG, 100, png);
		String path = "/resources/img/userface/little/me_s.png";
		// The file and the user's imgsmallurl are set together under the store's lock, and the
		// same path goes into the client JSON below.
		synchronized (store) {
			store.files.put(path, png.toByteArray());
			store.user(me.user.getInt("userid")).imgsmallurl = path;
		}
		me.user.put("imgsmallurl", path);
		Host host = start(me);
		host.open(new Intent(host.app, MyQRCode.class));
		// 1500 ms for the card and the avatar to be drawn before they are read.
		host.run(1500);
		String card = "www.qrcard.example/open.html?" + me.user.getInt("userid");
		Bitmap shown = ((BitmapDrawable) ((ImageView) host.top().findViewById(R.id.qrcode)).getDrawable()).getBitmap();
		assertEquals(card, scan(shown));
		assertNotNull(((ImageView) host.top().findViewById(R.id.icon)).getDrawable()); // my avatar

		host.click(R.id.top_bar_right); // 更多
		dialog(Dialog.class).findViewById(R.id.btn_dialog_share2).performClick();
		File saved = new File(Environment.getExternalStorageDirectory(), "qrcard/xx.png");
		assertEquals("图片已经保存至" + saved, ShadowToast.getTextOfLatestToast());
		// decodeFile reads the written file back, so this checks the saved image rather than the
		// one on screen.
		assertEquals(240, BitmapFactory.decodeFile(saved.getPath()).getWidth());
		// peekNextStartedActivity leaves the intent in the queue, unlike getNextStartedActivity.
		Intent share = shadowOf(host.app).peekNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png", send.getType());
		assertEquals(card, send.getStringExtra(Intent.EXTRA_TEXT));
		// delete returning true also shows the file was there, and removing it keeps a later run
		// from finding an old card.
		assertTrue(saved.delete());
		host.stopServices();
	}
}
