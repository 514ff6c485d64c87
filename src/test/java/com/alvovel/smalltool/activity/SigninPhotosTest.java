/*
 * Checks in with typed text and photos taken through a fake camera and a fake media store, then
 * checks what the server stored. Four solid-colour JPEGs are written and indexed under one album
 * before login. The first check-in adds one camera photo and then album picks until the fifth is
 * refused, and it must upload four images. The second check-in has the camera answer OK without
 * writing a file, so that photo must be dropped and only the album pick stored.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** Check in with my text and photos: one from the camera, the rest from the album; a fifth is refused; a camera photo never written is left out. */
@RunWith(AppTestRunner.class)
public class SigninPhotosTest {

	/** The device's media store: the images a gallery has indexed. */
	public static class Media extends ContentProvider {
		/**
		 * Rows are kept in insertion order, and a row's place in the list defines its id.
		 */
		final List<ContentValues> rows = new ArrayList<ContentValues>();

		public boolean onCreate() {
			return true;
		}

		/**
		 * Selection, arguments and order are ignored; every stored row is returned with the
		 * columns asked for, _ID is the 1-based position and any column never stored comes back
		 * null.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			for (int i = 0; i < rows.size(); i++) {
				Object[] row = new Object[projection.length];
				for (int k = 0; k < projection.length; k++) {
					row[k] = projection[k].equals(MediaStore.Images.Media._ID) ? String.valueOf(i + 1) : rows.get(i).get(projection[k]);
				}
				c.addRow(row);
			}
			return c;
		}

		public Uri insert(Uri uri, ContentValues values) {
			rows.add(values);
			// The id handed back is the new row count, so the first insert gives .../1, which
			// matches the _ID that query reports for row 0.
			return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
		}

		public String getType(Uri uri) {
			return "image/jpeg";
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/**
	 * Writes a 64×48 bitmap filled with one colour as a JPEG at quality 90, so each test photo is
	 * a real, decodable image.
	 */
	static void jpeg(File f, int color) throws Exception {
		Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	@Test
	public void textAndPhotosCheckInRefusesAFifthPhoto() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001211", "我", 39.915, 116.404);
		Host host = new Host(39.915, 116.404);
		Media media = new Media();
		// Registered under the media store's authority, this provider answers the app's image
		// queries.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
		File dcim = new File(host.app.getCacheDir(), "DCIM");
		dcim.mkdirs();
		for (int i = 0; i < 4; i++) {
			File f = new File(dcim, "p" + i + ".jpg");
			// The red channel steps 0, 60, 120, 180, so the four files have different contents.
			jpeg(f, Color.rgb(60 * i, 100, 200));
			ContentValues v = new ContentValues();
			v.put(MediaStore.Images.Media.DATA, f.getPath());
			// All four share one bucket name, so the album screen shows a single album at position
			// 0.
			v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
			host.app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
		}
		host.login(me.user);
		host.launch(MainActivity.class);
		host.run(3000);
		host.open(new android.content.Intent(host.app, SigninActivity.class));
		host.run(500);
		Activity signin = host.top();
		((EditText) signin.findViewById(R.id.sign_et_msg)).setText("看海");

		// the camera: it writes the picture where the app asked, and answers OK
		GridView photos = (GridView) signin.findViewById(R.id.gv_photo);
		// With no photos yet, cell 0 of the grid is the add cell.
		photos.performItemClick(null, 0, 0);
		PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(signin).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The directory of the path the app asked for may not exist yet, so it is created before
		// the camera's file is written.
		new File(out.getPath()).getParentFile().mkdirs();
		jpeg(new File(out.getPath()), Color.RED);
		// The result carries no data; the app has to find the photo at the output path it chose.
		shadowOf(signin).receiveResult(camera.intent, Activity.RESULT_OK, null);
		host.run(500);

		// the album: three more, and the fourth pick (a fifth photo) is refused
		photos.performItemClick(null, 1, 0);
		shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
		host.run(300);
		GridView buckets = (GridView) host.waitFor(ShowPhotosActivity.class, 2000).findViewById(R.id.gridview);
		buckets.performItemClick(null, 0, 0);
		host.run(300);
		ImageGridActivity grid = host.waitFor(ImageGridActivity.class, 2000);
		GridView images = (GridView) grid.findViewById(R.id.gridview);
		// With one photo already held, three picks reach the limit of four, and the fourth pick
		// must be refused.
		for (int i = 0; i < 4; i++) {
			images.getAdapter().getView(i, null, images).findViewById(R.id.image).performClick();
			host.run(50);
		}
		assertEquals("最多选择4张图片", ShadowToast.getTextOfLatestToast());
		host.click(R.id.bt_ok_upload);
		host.waitFor(SigninActivity.class, 2000);
		host.run(1000);
		// Five cells are the four photos plus the add cell, which stays in the adapter even when
		// hidden.
		assertEquals(5, photos.getAdapter().getCount()); // four photos and the hidden add cell

		host.click(R.id.tv_signup);
		host.run(2000);
		synchronized (server.store()) {
			assertEquals(1, server.store().foots.size());
			assertEquals("看海", server.store().foots.get(0).content);
			assertEquals(4, server.store().foots.get(0).imgs.size());
		}

		// the next check-in: the camera answers OK without writing its file, then one photo from the album
		FriendSteps.confirm(AlertDialog.BUTTON_NEGATIVE); // 算了
		host.run(300);
		host.open(new android.content.Intent(host.app, SigninActivity.class));
		host.run(500);
		signin = host.top();
		photos = (GridView) signin.findViewById(R.id.gv_photo);
		photos.performItemClick(null, 0, 0);
		shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
		camera = shadowOf(signin).getNextStartedActivityForResult();
		shadowOf(signin).receiveResult(camera.intent, Activity.RESULT_OK, null);
		host.run(500);
		// The add cell is still at 0, because the camera photo with no file was not added.
		photos.performItemClick(null, 0, 0);
		shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
		host.run(300);
		buckets = (GridView) host.waitFor(ShowPhotosActivity.class, 2000).findViewById(R.id.gridview);
		buckets.performItemClick(null, 0, 0);
		host.run(300);
		grid = host.waitFor(ImageGridActivity.class, 2000);
		images = (GridView) grid.findViewById(R.id.gridview);
		images.getAdapter().getView(3, null, images).findViewById(R.id.image).performClick(); // the one not picked before
		host.click(R.id.bt_ok_upload);
		host.waitFor(SigninActivity.class, 2000);
		host.run(1000);
		// Two cells here means the album photo plus the add cell, which shows that the unwritten
		// camera photo was dropped.
		assertEquals(2, photos.getAdapter().getCount()); // the album photo and the add cell
		host.click(R.id.tv_signup);
		host.run(2000);
		synchronized (server.store()) {
			assertEquals(2, server.store().foots.size());
			// The second footprint stores only the one album image.
			assertEquals(1, server.store().foots.get(1).imgs.size());
		}
	}
}
