package com.alvovel.smalltool.activity;

import static com.alvovel.smalltool.activity.FriendSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.fenletro.app.zxing.encoding.EncodingHandler;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * 扫描二维码 (a screen nothing starts), from an album image (the camera gives no frames here): a
 * friend's card sends a request; my own card and a repeated request are refused with the server's message.
 */
@RunWith(AppTestRunner.class)
public class MipcaCaptureJobTest {

	/** The image on a white ground, as a screen shows it. */
	static Bitmap onWhite(Bitmap image) {
		int[] pixels = new int[image.getWidth() * image.getHeight()];
		image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = Color.alpha(pixels[i]) == 0 ? Color.WHITE : pixels[i];
		}
		return Bitmap.createBitmap(pixels, image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
	}

	/** A QR card as the app draws it, seen on a screen and saved as an album image. */
	static Uri card(Host host, Client c) throws Exception {
		Bitmap qr = EncodingHandler.createQRCode("www.qrcard.example/open.html?" + c.user.getInt("userid"), 350);
		File f = new File(host.app.getCacheDir(), c.user.getInt("userid") + ".png");
		FileOutputStream out = new FileOutputStream(f);
		onWhite(qr).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Uri.fromFile(f);
	}

	/** Opens the scanner, picks the image from the album and returns the toast. */
	static String scan(Host host, Uri image) {
		Activity scanner = host.open(new Intent(host.app, MipcaActivityCapture.class));
		host.click(R.id.top_bar_right); // 相册
		ShadowActivity.IntentForResult album = shadowOf(scanner).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, album.intent.getAction());
		shadowOf(scanner).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(image));
		host.run(2000);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void scanningACardSendsARequestOnceAndNotToMyself() throws Exception {
		TestServer.get();
		Client me = Client.register("13800010001", "我", 39.915, 116.404);
		Client friend = Client.register("13800010002", "扫码", 39.916, 116.405).chat();
		Host host = start(me);
		// the phone on vibrate: no beep (Robolectric on this JDK cannot close the beep's raw resource)
		((AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		assertEquals("好友请求已发送", scan(host, card(host, friend)));
		assertNotNull(pending(me, friend));
		assertEquals("addfriend", new JSONObject(friend.next(host, "handle").getBody()).getString("status"));
		assertEquals("已发送过好友请求，请等待对方验证", scan(host, card(host, friend)));
		assertEquals("不能添加自己为好友", scan(host, card(host, me)));
		friend.close();
		host.stopServices();
	}

	/** Native graphics, as a device decodes: a file that is no image gives no bitmap. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aFileThatIsNoImageScansNothing() throws Exception {
		Host host = new Host(39.915, 116.404);
		((AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		File notes = new File(host.app.getCacheDir(), "notes.txt");
		FileOutputStream out = new FileOutputStream(notes);
		out.write("不是图片".getBytes("UTF-8"));
		out.close();
		assertEquals("很抱歉,没有扫到数据!", scan(host, Uri.fromFile(notes)));
	}
}
