/*
 * Holds the setup every map test shares: the shared test server, a host created by start, and the
 * chat clients that tearDown closes. start launches the main activity, logs in through the strip's
 * last cell and waits for the map to return. The other helpers read the top activity's strip, map
 * and second overlay, set the fake fix for both location providers, and move the main looper's
 * clock. A test must call start before any helper that uses host, and must put every chat client
 * it opens into clients.
 */
package com.alvovel.smalltool.activity.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import com.alvovel.map.overlay.MyItemOverlay;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.activity.LoginActivity;
import com.alvovel.smalltool.activity.MainActivity;
import com.alvovel.smalltool.horizontallistview.HorizontalListView;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;

import server.AppServer;

/** What the map tests share: a logged-in user with friends on the server replacement, the device's position and clock. */
public abstract class MapTestBase {
	AppServer server = TestServer.get();
	Host host;
	/**
	 * Empty by default, so tearDown closes nothing for a test that opens no chat clients.
	 */
	Client[] clients = {};

	@After
	public void tearDown() {
		// host is set only by start, so every test must have called it before this runs.
		host.stopServices();
		for (Client c : clients) {
			c.close();
		}
	}


	/** Opens the app at the map and logs in through the strip's "+" cell. */
	MainActivity start(String phone) {
		host = new Host(39.915, 116.404);
		host.launch(MainActivity.class);
		host.run(1500);
		HorizontalListView strip = strip();
		// While logged out, the last cell is the "+" one, and tapping it opens the login screen.
		strip.performItemClick(null, strip.getAdapter().getCount() - 1, 0); // "+" while logged out
		host.run(300);
		assertTrue(host.top() instanceof LoginActivity);
		((EditText) host.top().findViewById(R.id.login_phone)).setText(phone);
		((EditText) host.top().findViewById(R.id.login_pwd)).setText("123456");
		host.click(R.id.login);
		// Login ends back at the main activity; waitFor bounds the wait at 5000 ms.
		MainActivity main = host.waitFor(MainActivity.class, 5000);
		host.run(1500);
		return main;
	}

	HorizontalListView strip() {
		return (HorizontalListView) host.top().findViewById(R.id.map_friend_horizontallistview);
	}

	MapView map() {
		return (MapView) host.top().findViewById(R.id.mapView_id);
	}

	MyItemOverlay friendsOverlay() {
		// Index 1 is taken as the friends' markers, which depends on the order the overlays were
		// added to the map.
		return (MyItemOverlay) map().getOverlays().get(1);
	}

	void moveTo(double latitude, double longitude) {
		LocationManager lm = (LocationManager) host.app.getSystemService(android.content.Context.LOCATION_SERVICE);
		// Both providers get the same fix, so whichever one is read reports the new place.
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			Location fix = new Location(provider);
			fix.setLatitude(latitude);
			fix.setLongitude(longitude);
			shadowOf(lm).setLastKnownLocation(provider, fix);
		}
	}

	/** The location client's clock: its fixes come each minute. */
	void minutes(int n) {
		// Idling the main looper for n minutes moves the clock the location client reads, so a
		// whole number of its one-minute fixes fall due; the host run afterwards processes what
		// they start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(n));
		host.run(1500);
	}

	static void online(AppServer server, Client c) throws Exception {
		// Uses real sleeps, since being online is server state, up to 100 times 100 ms; it returns
		// without failing if the client never comes online.
		for (int i = 0; i < 100 && !server.isOnline(c.user.getString("jid")); i++) {
			Thread.sleep(100);
		}
	}

	static boolean grey(int pixel) {
		return Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
	}

	/**
	 * Samples the pixel 20 dp in from the marker bitmap's top-left corner, for example (40, 40) at
	 * density 2, taken as the marker's centre.
	 */
	int markerCentre(int i) {
		Bitmap b = ((BitmapDrawable) ((OverlayItem) friendsOverlay().getAllItem().get(i)).getMarker()).getBitmap();
		float dp = host.app.getResources().getDisplayMetrics().density;
		return b.getPixel((int) (20 * dp), (int) (20 * dp));
	}
}
