package com.alvovel.smalltool.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastReceiver;

/**
 * Android hands a receiver that an activity registered that activity as its context; Robolectric
 * hands the sender's context. This does as Android does for the activity a test names.
 */
@Implements(BroadcastReceiver.class)
public class ActivityReceiverShadow extends ShadowBroadcastReceiver {
	static Activity activity;
	@RealObject
	BroadcastReceiver real;

	@Override
	public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (w.broadcastReceiver == real && activity != null && w.context == activity.getBaseContext()) {
				context = activity;
			}
		}
		super.onReceive(context, intent, abort);
	}
}
