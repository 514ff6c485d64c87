package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

/** The SOS wheel: it counts down from 9 while the phone vibrates, then offers the call to 110. */
@RunWith(AppTestRunner.class)
public class WheelJobTest {

	@Test
	public void countdownThenCall110() throws Exception {
		Host host = new Host(39.915, 116.404);
		WheelActivity wheel = (WheelActivity) host.open(new Intent(host.app, WheelActivity.class));
		host.run(1500);
		Vibrator vibrator = (Vibrator) host.app.getSystemService(Context.VIBRATOR_SERVICE);
		// The shadow ends each pattern on the looper's clock, which runs ahead of the countdown's
		// real seconds, so there are short gaps before the next vibrate.
		for (int i = 0; i < 20 && !shadowOf(vibrator).isVibrating(); i++) {
			host.run(50);
		}
		assertTrue(shadowOf(vibrator).isVibrating());
		assertArrayEquals(new long[] { 10, 1000, 10, 1000 }, shadowOf(vibrator).getPattern());
		assertTrue(((String) ReflectionHelpers.getField(wheel.pw_two, "text")).matches("[1-8]")); // counting down
		assertEquals(View.GONE, wheel.findViewById(R.id.relative_two).getVisibility());

		for (int i = 0; i < 120 && wheel.findViewById(R.id.relative_two).getVisibility() != View.VISIBLE; i++) {
			host.run(100);
		}
		assertEquals("sos", (String) ReflectionHelpers.getField(wheel.pw_two, "text"));
		assertEquals(View.VISIBLE, wheel.findViewById(R.id.relative_two).getVisibility());
		wheel.findViewById(R.id.btn_011).performClick();
		Intent call = shadowOf(wheel).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:110", call.getDataString());
		assertTrue(wheel.isFinishing());
	}
}
