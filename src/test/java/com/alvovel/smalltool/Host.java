package com.alvovel.smalltool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The host's part, as Android would do it, for the start and the tests: a location fix for the
 * device, sounds that play, the launcher activity, the main looper, and each activity and service
 * that the app asks for, with results handed back to the activity that asked; a receiver that an
 * activity registered gets that activity as its context.
 */
public class Host {
	public final Application app = RuntimeEnvironment.getApplication();
	public final List<ActivityController<?>> stack = new ArrayList<ActivityController<?>>();
	final Map<String, Service> services = new HashMap<String, Service>();
	/** Where each screen is saved as a PNG, or null */
	File screens;
	int shots;

	public Host(double latitude, double longitude) {
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "8a3c5e0f1b2d4c6e");
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0)); // a sound plays for a minute
		LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			shadowOf(lm).setProviderEnabled(provider, true);
			Location fix = new Location(provider);
			fix.setLatitude(latitude);
			fix.setLongitude(longitude);
			fix.setAccuracy(20);
			fix.setTime(System.currentTimeMillis());
			shadowOf(lm).setLastKnownLocation(provider, fix);
		}
		Thread wake = new Thread(Host::wakeChatWriter, "chat-writer-wake");
		wake.setDaemon(true);
		wake.start();
	}

	/**
	 * Smack 3.2.1's packet writer can miss a disconnect's wake-up and then wait for good, and the
	 * disconnect with it, for a stream that the server closes only once the writer ends it: the
	 * writer is woken now and then, which its loop allows at any time.
	 */
	private static void wakeChatWriter() {
		while (true) {
			try {
				Thread.sleep(500);
				Object connection = com.alvovel.xmpp.Constants.xmppConnection;
				if (connection != null) {
					Object queue = ReflectionHelpers.getField(ReflectionHelpers.getField(connection, "packetWriter"), "queue");
					synchronized (queue) {
						queue.notifyAll();
					}
				}
			} catch (InterruptedException e) {
				return;
			} catch (RuntimeException e) {
				// a connection still being made has no writer yet
			}
		}
	}

	/** Keeps a logged-in user as the login screen does (LoginActivity.receiveSuccessfull). */
	public void login(org.json.JSONObject user) throws org.json.JSONException {
		app.getSharedPreferences("client_preferences", 0).edit().putString("XMPP_IS_LOGIN", "XMPP_LOGIN")
				.putString("", "2000").putString("XMPP_USERNAME_JID", user.getString("jid"))
				.putString("XMPP_USERNAME", user.getString("username")).putString("XMPP_UID", user.getString("phone"))
				.putString("XMPP_PASSWORD", user.getString("password")).putString("XMPP_USERPHONE", user.getString("phone"))
				.putInt("XMPP_USERID", user.getInt("userid")).putString("XMPP_IMGMAXURL", user.getString("imgmaxurl"))
				.putString("XMPP_IMGSMALLURL", user.getString("imgsmallurl")).commit();
	}

	/** Starts an activity as Android would for the intent the app gives. */
	public Activity open(Intent intent) {
		return start(intent);
	}

	/** Starts the launcher activity as the home screen does. */
	public Activity launch(Class<? extends Activity> launcher) {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(new ComponentName(app, launcher));
		return start(intent);
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Runs the main looper for the given time, in real time too (network threads), and does what the app asked for. */
	public void run(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			serve();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
		serve();
	}

	/** Runs until the top activity is of the given class, or the time is out. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T waitFor(Class<T> cls, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!(cls.isInstance(top())) && System.currentTimeMillis() < end) {
			run(100);
		}
		return cls.isInstance(top()) ? (T) top() : null;
	}

	public void click(int id) {
		View v = top().findViewById(id);
		v.performClick();
		run(200);
	}

	private void serve() {
		ShadowApplication shadowApp = shadowOf(app);
		Intent intent;
		while ((intent = shadowApp.getNextStartedService()) != null) {
			startService(intent);
		}
		while ((intent = shadowApp.getNextStartedActivity()) != null) {
			if (intent.getComponent() != null) {
				start(intent);
			}
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			Activity a = stack.get(i).get();
			if (a.isFinishing()) {
				finish(i);
			}
		}
	}

	private void startService(Intent intent) {
		String name = intent.getComponent().getClassName();
		try {
			Service service = services.get(name);
			if (service == null) {
				service = (Service) Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
				services.put(name, service);
			}
			service.onStartCommand(intent, 0, services.size());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public void stopServices() {
		for (Service s : services.values()) {
			s.onDestroy();
		}
		services.clear();
	}

	private Activity start(Intent intent) {
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			if (!stack.isEmpty()) {
				stack.get(stack.size() - 1).pause();
			}
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
			ReflectionHelpers.setField(ContextWrapper.class, c.get(), "mBase", new ActivityBase(c.get()));
			c.setup();
			stack.add(c);
			System.out.println("screen: " + cls.getName());
			shot(c.get());
			return c.get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	private void finish(int i) {
		ActivityController<?> c = stack.remove(i);
		Activity done = c.get();
		ShadowActivity shadow = shadowOf(done);
		c.pause().stop().destroy();
		if (!stack.isEmpty() && i == stack.size()) {
			ActivityController<?> below = stack.get(stack.size() - 1);
			Activity caller = below.get();
			ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
			if (asked != null) {
				shadowOf(caller).receiveResult(asked.intent, shadow.getResultCode(), shadow.getResultIntent());
			}
			below.resume();
			System.out.println("screen: " + caller.getClass().getName());
			shot(caller);
		}
	}

	/** The activity that registered each receiver. */
	static final Map<BroadcastReceiver, Activity> registrars = new HashMap<BroadcastReceiver, Activity>();

	/**
	 * An activity's base context, which notes the receivers that the activity registers: Robolectric
	 * gives every activity the application's base context, where Android gives each its own.
	 */
	static class ActivityBase extends ContextWrapper {
		final Activity activity;

		ActivityBase(Activity activity) {
			super(activity.getBaseContext());
			this.activity = activity;
		}

		@Override
		public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
			registrars.put(receiver, activity);
			return super.registerReceiver(receiver, filter);
		}
	}

	/**
	 * Android hands a receiver that an activity registered that activity as its context; Robolectric
	 * hands the sender's context. This does as Android does (robolectric.properties sets it).
	 */
	@Implements(BroadcastReceiver.class)
	public static class ActivityReceivers extends ShadowBroadcastReceiver {
		@RealObject
		BroadcastReceiver real;

		@Override
		public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
			Activity registrar = registrars.get(real);
			super.onReceive(registrar != null ? registrar : context, intent, abort);
		}
	}

	/** Saves the activity's window as a PNG (Robolectric's native graphics). */
	void shot(Activity a) {
		if (screens == null) {
			return;
		}
		shadowOf(Looper.getMainLooper()).idle();
		View root = a.getWindow().getDecorView();
		int w = root.getWidth() > 0 ? root.getWidth() : 480;
		int h = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		screens.mkdirs();
		File f = new File(screens, String.format("%02d-%s.png", ++shots, a.getClass().getSimpleName()));
		try {
			FileOutputStream out = new FileOutputStream(f);
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
