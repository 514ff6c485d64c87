/*
 * Stores a 300 by 300 blue JPEG under a large-avatar path in the test server's files, points the
 * user's imgmaxurl at it and logs in with that user. MaxIconActivity is opened directly, its
 * progress bar polled until it leaves VISIBLE, and the bitmap in the image view checked by width.
 * The back button must then finish the screen.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.AppServer;

/** MaxIconActivity (nothing starts it): my avatar, large, fetched from the server. */
@RunWith(AppTestRunner.class)
public class MaxIconJobTest {

	@Test
	public void showsMyLargeAvatarFromTheServer() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001405", "我", 39.915, 116.404);
		// The 300 pixel width survives JPEG encoding, so the width shown on screen can be compared
		// with it.
		Bitmap avatar = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		avatar.eraseColor(Color.BLUE);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		avatar.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		synchronized (server.store()) {
			server.store().files.put("/resources/img/userface/large/me.jpg", jpeg.toByteArray());
		}
		// The path goes into the user JSON that host.login takes below.
		me.user.put("imgmaxurl", "/resources/img/userface/large/me.jpg");
		Host host = new Host(39.915, 116.404);
		host.login(me.user);
		MaxIconActivity screen = (MaxIconActivity) host.open(new Intent(host.app, MaxIconActivity.class));
		View progress = screen.findViewById(R.id.maxicon_progressbar);
		// Up to 50 runs of 100 ms; afterwards the bar must be INVISIBLE, not GONE.
		for (int i = 0; i < 50 && progress.getVisibility() == View.VISIBLE; i++) {
			host.run(100);
		}
		assertEquals(View.INVISIBLE, progress.getVisibility());
		Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.icon_img)).getDrawable()).getBitmap();
		assertEquals(300, shown.getWidth());
		host.click(R.id.back_btn);
		assertTrue(screen.isFinishing());
	}
}
