/*
 * Decides whether a new location fix should replace the current best one, judging age first and
 * then accuracy and provider.
 */
package com.alvovel.map.tool;

import android.location.Location;

public class BetterLocation {

	private static final int CHECK_INTERVAL = 1000 * 30;

	private boolean isSameProvider(String provider1, String provider2) {

		if (provider1 == null) {

			return provider2 == null;
		}
		return provider1.equals(provider2);
	}

	public boolean isBetterLocation(Location newLocation,
			Location currentBestLocation) {

		if (currentBestLocation == null) {

			return true;
		}

		// 检查新的Location有多新
		long timeDelta = newLocation.getTime() - currentBestLocation.getTime();
		// CHECK_INTERVAL is 30 000 ms, so a fix 40 s newer wins outright, one 40 s older loses,
		// and anything within 30 s goes on to the accuracy test.
		boolean isSignificantlyNewer = timeDelta > CHECK_INTERVAL;
		boolean isSignificantlyOlder = timeDelta < -CHECK_INTERVAL;
		boolean isNewer = timeDelta > 0;

		// 如果相差超过检测间隔，返回
		if (isSignificantlyNewer) {

			return true;
			// 如果新位置明显更旧，则不采用
		} else if (isSignificantlyOlder) {

			return false;
		}

		// 检查准确度
		int accuracyDelta = (int) (newLocation.getAccuracy() - currentBestLocation
				.getAccuracy());
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		boolean isSignificantlyLessAccurate = accuracyDelta > 200;

		// 检测providter是否同源
		boolean isFromSameProvider = isSameProvider(newLocation.getProvider(),
				currentBestLocation.getProvider());

		// Example: new accuracy 80 m against 50 m gives a delta of 30, so the fix is accepted only
		// if it is newer and from the same provider, since 30 does not exceed 200.
		if (isMoreAccurate
				|| (isNewer && !isLessAccurate)
				|| (isNewer && !isSignificantlyLessAccurate && isFromSameProvider)) {

			return true;
		}
		return false;
	}
}
